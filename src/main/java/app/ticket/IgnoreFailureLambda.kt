/*
 * Discards failures; OptionsSubscriberLambda passes it so a failed load changes nothing.
 */
package app.ticket

import app.result.Outcome

internal object IgnoreFailureLambda : (Outcome) -> Unit {
    override fun invoke(e: Outcome) {
        //Do nothing
    }

}
