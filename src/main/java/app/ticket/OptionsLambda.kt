package app.ticket

import app.ticket2.DefaultNoteType

internal class OptionsLambda(val viewModel: NoteEditorViewModel) : (DefaultNoteType) -> Unit {
    override fun invoke(options : DefaultNoteType) {
        // A null preset leaves the current note type unchanged.
        options.noteType?.let { value ->
            viewModel.noteType.value = value
        }
    }

}
