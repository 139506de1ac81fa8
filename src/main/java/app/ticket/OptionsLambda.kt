package app.ticket

import app.ticket2.DefaultTicketOptions

internal class OptionsLambda(val viewModel: NoteEditorViewModel) : (DefaultTicketOptions) -> Unit {
    override fun invoke(options : DefaultTicketOptions) {
        // A null source leaves the current note type unchanged.
        options.source?.let { value ->
            viewModel.noteType.value = value
        }
    }

}
