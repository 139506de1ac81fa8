/*
 * Asks the view model's repository to refresh starting at the given page, passing the filter and
 * sort values current when the job runs.
 */
package app.systems

import com.prilatix.feature.systems.SystemsFilter
import com.prilatix.feature.systems.SystemsSort

internal class RefreshPageJob(private val viewModel: SystemsViewModel, private val page: Int) {

    suspend fun invokeSuspend() {
        viewModel.repository.refreshPage(
            start = page,
            filter = viewModel.filterState.value as SystemsFilter,
            sort = viewModel.sortState.value as SystemsSort,
        )
    }
}
