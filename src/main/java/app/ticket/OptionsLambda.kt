package app.ticket

import app.ticket2.OptionsItem

internal class OptionsLambda(val viewModel: NoteEditorViewModel) : (OptionsItem) -> Unit {
    override fun invoke(options : OptionsItem) {
        // A null source leaves the current note type unchanged.
        options.source?.let { value ->
            viewModel.noteType.value = value
        }
    }

}
