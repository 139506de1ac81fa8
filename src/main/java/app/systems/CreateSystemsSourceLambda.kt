/*
 * Builds a new systems paging source from the held repository, filter and sort each time it is
 * invoked, and stores that source on the repository before returning it to the caller.
 */
package app.systems

import androidx.paging.PagingSource
import com.prilatix.feature.systems.SystemUi
import com.prilatix.feature.systems.SystemsFilter
import com.prilatix.feature.systems.SystemsSort

internal class CreateSystemsSourceLambda(
    private val repository: SystemsRepository,
    private val filter: SystemsFilter,
    private val sort: SystemsSort
) : () -> PagingSource<Int, SystemUi> {

    override fun invoke(): PagingSource<Int, SystemUi> {
        val source = SystemsPagingSource(
            repository,
            filter,
            sort
        )
        repository.pagingSource = source
        return source
    }

}
