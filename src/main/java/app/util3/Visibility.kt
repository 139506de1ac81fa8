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
