package app.ticket

import app.interactors.GetItemById

/**
 * Builds a NoteViewModel over GetItemById. The context argument is never used.
 */
object FilterFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, Any> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        context: org.koin.core.parameter.ParametersHolder
    ): Any {
        val getitembyid: GetItemById = scope.get(GetItemById::class, null)
        return NoteViewModel(getitembyid)
    }
}
