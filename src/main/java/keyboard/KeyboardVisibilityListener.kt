package keyboard

/** Told when the soft keyboard opens or closes. */
interface KeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(visible: Boolean)
}
