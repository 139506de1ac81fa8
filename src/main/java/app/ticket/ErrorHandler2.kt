package app.ticket

import app.result.Outcome
import app.resource.setError
import kotlin.jvm.internal.Lambda

class ErrorHandler2(
    private val owner: FiltersViewModel
) : Lambda<Unit>(1), (Outcome<List<FilterGroup>>) -> Unit {
    override fun invoke(failure: Outcome<List<FilterGroup>>) {
        // Records the failure in the filters result so its observers see the error.
        setError(owner.getFiltersResult(), failure)
    }

}
