/*
 * A WebView that marks its keyboard input as web-password text, a hint that keyboards commonly
 * treat as a reason to stop suggesting words.
 */
package com.prilatix.ui.widgets

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView

class NoSuggestionsWebView : WebView {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

  override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection? {
    // The base call fills outAttrs first, so the change below edits what the WebView chose.
    val result = super.onCreateInputConnection(outAttrs)
    outAttrs?.let {
      // Infix calls run left to right, so the variation bits are cleared before the web-password
      // variation is set, leaving class and flags intact.
      it.inputType = it.inputType and InputType.TYPE_MASK_VARIATION.inv() or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
    }
    return result
  }
}
