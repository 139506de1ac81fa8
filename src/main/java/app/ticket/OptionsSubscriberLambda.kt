package app.ticket

import app.result.Outcome
import app.result.Either
import app.ticket2.OptionsItem

internal class OptionsSubscriberLambda(val viewModel: NoteEditorViewModel) : (Either<Outcome, OptionsItem>) -> Unit {
    override fun invoke(response : Either<Outcome, OptionsItem>) {
        // Failures go to OptionsFailureLambda; successes update the note type.
        response.fold(OptionsFailureLambda, OptionsLambda(viewModel))
    }

}
