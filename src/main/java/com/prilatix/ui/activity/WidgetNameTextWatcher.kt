package com.prilatix.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.prilatix.R

/** The widget name's title stands above the name while the name has text. */
class WidgetNameTextWatcher(private val activity: BaseUpdateWidgetActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<View>(R.id.widgetNameTitle)?.visibility =
            if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
