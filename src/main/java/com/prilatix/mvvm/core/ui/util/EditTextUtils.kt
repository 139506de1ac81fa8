package com.prilatix.mvvm.core.ui.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Calls [onTextChanged] with the field's text after each change. */
class TextChangeWatcher(private val onTextChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        onTextChanged(s?.toString() ?: "")
    }
}

/** Adds a [TextChangeWatcher]; the field gives it back so that it can be removed again. */
fun EditText.addTextWatcher(onTextChanged: (String) -> Unit): TextChangeWatcher =
    TextChangeWatcher(onTextChanged).also { addTextChangedListener(it) }

@JvmName("addTextWatcherTo")
fun addTextWatcher(editText: EditText, onTextChanged: (String) -> Unit) = editText.addTextWatcher(onTextChanged)

/**
 * A function that passes on only the last of the values given to it within [waitMs]; a pending
 * call is dropped when [scope] ends.
 */
fun <T> debounce(waitMs: Long, scope: CoroutineScope, block: (T) -> Unit): (T) -> Unit {
    var pending: Job? = null
    return { value ->
        pending?.cancel()
        pending = scope.launch {
            delay(waitMs)
            block(value)
        }
    }
}

object EditTextUtils {
    @JvmStatic
    fun <T> debounce(waitMs: Long, scope: CoroutineScope, block: (T) -> Unit): (T) -> Unit =
        com.prilatix.mvvm.core.ui.util.debounce(waitMs, scope, block)

    @JvmStatic
    fun onTextChanged(editText: EditText, onTextChanged: (String) -> Unit) = editText.addTextWatcher(onTextChanged)
}
