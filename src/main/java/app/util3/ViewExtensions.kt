package app.util3

import android.view.View

/** Shows the views when [visible] is true, else hides them (GONE). */
fun setVisible(visible: Boolean, vararg views: View?) {
    ViewUtils.setVisible(visible, *views)
}

@JvmName("setVisibleOf")
fun Boolean.setVisible(vararg views: View?) {
    ViewUtils.setVisible(this, *views)
}

/** The resource id that the theme attribute points at (see [ViewUtils.resolveAttr]). */
fun android.content.Context.resolveColorAttr(attr: Int): Int = ViewUtils.resolveAttr(this, attr)
