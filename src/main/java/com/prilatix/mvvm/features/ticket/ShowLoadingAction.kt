/*
 * Puts the owning contacts fragment into its loading state when invoked.
 */
package com.prilatix.mvvm.features.ticket

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
internal class ShowLoadingAction(private val owner: SelectContactsFragment) : Function0<Unit>
{
    override fun invoke()
    {
        owner.setLoading(true)
    }
}
