/*
 * Submits a new item list to the owner's adapter, then sets the empty-state visibility from the
 * adapter's item count.
 */
package com.prilatix.mvvm.features.ticket

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class ListUpdateHandler(private val owner: TicketActivity) : Function1<List<Any?>, Unit>
{
    override fun invoke(it: List<Any?>)
    {
        owner.getAdapter().submit(it)
        owner.setEmptyStateVisible(owner.getAdapter().itemCount > 0)
    }
}
