package app.ticket

import app.result.Outcome
import app.result.Either
import app.ticket2.DefaultNoteType

internal class OptionsSubscriberLambda(val viewModel: NoteEditorViewModel) : (Either<Outcome, DefaultNoteType>) -> Unit {
    override fun invoke(response : Either<Outcome, DefaultNoteType>) {
        // Failures are dropped; successes update the note type.
        response.fold(IgnoreFailureLambda, OptionsLambda(viewModel))
    }

}
