package dh

/**
 * The cloud-backup file selection that the application keeps across the backup screens; created
 * by PcMonitorApp.getAppComponent and dropped by clearAppComponent.
 *
 * The browse screens mark names at the level they show (setPath); the selection is kept per level
 * as full paths, a folder's ending in "/", which the restore summary reads through getItems.
 */
class AppComponent {
    private var path = ""
    private val states = LinkedHashMap<String, LinkedHashMap<String, Boolean>>()
    private val selectAll = HashMap<String, Boolean>()
    private val itemCounts = HashMap<String, Int>()
    private var items = ArrayList<String>()
    private var savedItems: List<*> = emptyList<Any>()

    fun setPath(path: String) {
        this.path = path
    }

    private fun level() = states.getOrPut(path) { LinkedHashMap() }

    fun add(name: String, isFile: Boolean) {
        level()[name] = isFile
    }

    fun remove(name: String) {
        level().remove(name)
    }

    fun isSelected(name: String): Boolean = level().containsKey(name)

    fun isSelectAll(): Boolean = selectAll[path] ?: false

    fun setSelectAll(all: Boolean) {
        selectAll[path] = all
    }

    fun clearItemStates() {
        level().clear()
    }

    fun areAllSelected(count: Int): Boolean = level().size >= count

    /**
     * Keeps the number of rows the level shows; with commit the selection is also taken as the
     * one to restore.
     */
    fun storeItems(count: Int, commit: Boolean) {
        itemCounts[path] = count
        if (commit) commitSelection()
    }

    /** Every marked name of every level as a full path ("volumes" is the root), joined as the browser joins its paths. */
    fun getSelectedItems(): ArrayList<String> {
        val result = ArrayList<String>()
        for ((level, names) in states) {
            for ((name, isFile) in names) {
                val full = if (level == "volumes") name else if (level.endsWith("\\")) level + name else "$level\\$name"
                result.add(if (isFile) full else "$full/")
            }
        }
        return result
    }

    fun commitSelection() {
        items = getSelectedItems()
    }

    fun getItems(): ArrayList<String> = items

    // folders made on the destination screens, kept while a screen is recreated
    fun saveItems(list: List<*>) {
        savedItems = ArrayList(list)
    }

    fun getSavedItems(): List<*> = savedItems
}
