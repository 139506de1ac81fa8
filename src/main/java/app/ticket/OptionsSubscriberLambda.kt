package app.ticket

import app.result.Outcome
import app.result.Either
import app.ticket2.DefaultTicketOptions

internal class OptionsSubscriberLambda(val viewModel: NoteEditorViewModel) : (Either<Outcome, DefaultTicketOptions>) -> Unit {
    override fun invoke(response : Either<Outcome, DefaultTicketOptions>) {
        // Failures are dropped; successes update the note type.
        response.fold(IgnoreFailureLambda, OptionsLambda(viewModel))
    }

}
