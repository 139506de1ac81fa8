/*
 * Adds a hidden search field to a toolbar and passes its text and focus changes on to the
 * activity. Both constructors run setup, which inflates the field, attaches the listeners and adds
 * it to the toolbar before any activity is known. setActivity must be called for typed text and
 * focus changes to reach the activity, because both listeners skip events while it is null.
 * setSearchActive shows the field and opens the keyboard, or just hides the field.
 */
package com.prilatix.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import com.prilatix.R
import com.prilatix.ui.activity.PcMonitorActivity
import app.util3.DeviceUtils
import logging.DisplayUtils
import io.intercom.android.sdk.utilities.SimpleTextWatcher

open class SearchToolbar : Toolbar {

  interface SearchToolbarListener

  lateinit var editText: HideKeyboardEditText
    private set
  private var activity: PcMonitorActivity? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    setup(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    setup(context)
  }

  private fun setup(context: Context) {
    val isTablet = DeviceUtils.isTablet(context)
    val isPortrait = DisplayUtils.isPortrait(context)

    val inflater = LayoutInflater.from(context)
    // Inflated with attachToRoot false, so the field is returned and then added below with toolbar
    // layout params.
    editText = inflater.inflate(R.layout.view_toolbar_search, this, false) as HideKeyboardEditText
    editText.addTextChangedListener(SearchTextWatcher())
    editText.onFocusChangeListener = SearchFocusListener()
    editText.visibility = GONE
    // Full width only on a phone in portrait; tablets and landscape size the field to its content.
    val layoutParams = Toolbar.LayoutParams(
      if (isTablet || !isPortrait) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
    layoutParams.marginEnd = context.resources.getDimensionPixelSize(R.dimen.padding_normal)
    addView(editText, layoutParams)
    // Removes the inset Toolbar would keep between the navigation icon and the field.
    contentInsetStartWithNavigation = 0
  }

  fun setActivity(activity: PcMonitorActivity) {
    this.activity = activity
  }

  /**
   * Hiding only changes visibility; focus and the keyboard are left as they are.
   */
  fun setSearchActive(isSearchActive: Boolean) {
    editText.visibility = if (isSearchActive) VISIBLE else GONE
    if (isSearchActive) {
      editText.requestFocus()
      editText.showKeyboard()
    }
  }

  // Focuses the view and forces the soft keyboard open
  private fun View.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
  }

  private inner class SearchTextWatcher : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      // Runs on every edit, so each keystroke sends the whole current text as the query.
      activity?.setSearchQuery(s.toString())
    }
  }

  private inner class SearchFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
      // Gaining or losing focus switches search mode, so focus moving elsewhere leaves search mode
      // even while the field stays visible.
      activity?.setSearchMode(hasFocus)
    }
  }
}
