package app.callbacks

import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * Base of the view-binding screens: the layout given to the constructor, and the screen's own
 * toolbar, which shows the title and the menu set here and hands menu clicks to
 * onOptionsItemSelected.
 */
open class BaseFragment(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {

    private var toolbar: Toolbar? = null

    @MenuRes
    private var menuRes = 0

    fun setToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        refreshMenu()
    }

    fun setMenu(@MenuRes menu: Int) {
        menuRes = menu
        refreshMenu()
    }

    /** Inflates the menu again and lets onPrepareOptionsMenu update its items. */
    fun refreshMenu() {
        val toolbar = toolbar ?: return
        toolbar.menu.clear()
        if (menuRes != 0) {
            toolbar.inflateMenu(menuRes)
            onPrepareOptionsMenu(toolbar.menu)
        }
    }

    fun setTitle(@StringRes title: Int) = setTitle(getString(title))

    fun setTitle(title: CharSequence?) {
        toolbar?.title = title
    }
}
