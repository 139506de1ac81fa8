/*
 * Wraps a list of AppLocale as a read-only Collection that passes membership, iteration and
 * equality on to that list, and offers one shared empty instance.
 */
package locale

class LocaleList(
    list: List<AppLocale>,
) : Collection<AppLocale> {
    val localeList = list

    override val size: Int = localeList.size

    /**
     * Throws IndexOutOfBoundsException when the list is empty.
     */
    val first: AppLocale
        get() = localeList[0]

    override operator fun contains(element: AppLocale): Boolean = localeList.contains(element)

    override fun containsAll(elements: Collection<AppLocale>): Boolean = localeList.containsAll(elements)

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocaleList) return false

        // Compares element by element in order, so the same locales in another order are unequal;
        // AppLocale itself matches by language tag.
        if (localeList != other.localeList) return false

        return true
    }

    override fun hashCode(): Int = localeList.hashCode()

    override fun isEmpty(): Boolean = localeList.isEmpty()

    override operator fun iterator(): Iterator<AppLocale> = localeList.iterator()

    override fun toString(): String {
        return "LocaleList(localeList=$localeList)"
    }

    companion object {
        val empty: LocaleList
            get() = EMPTY_LIST

        private val EMPTY_LIST = LocaleList(listOf())
    }
}
