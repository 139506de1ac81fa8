package app.insets

import android.view.View
import app.util3.ViewInsetsHelper

/** The insets helper of this view (screens import it under several names). */
fun View.createInsetsHelper(): ViewInsetsHelper = ViewInsetsHelper(this)
