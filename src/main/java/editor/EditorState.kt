package editor

/**
 * The text of an input editor and its selection, packed as [text.TextRanges] reads it.
 */
interface EditorState {
    fun currentText(): CharSequence

    fun selectionRange(): Long
}
