package app.ticket

import app.interactors.GetItemById

/**
 * Builds a NoteViewModel over GetItemById. The context argument is never used.
 */
object FilterFactory : Function2<yp.a_2, vp.a_2, Any> {
    override fun invoke(
        scope: yp.a_2,
        context: vp.a_2
    ): Any {
        val getitembyid: GetItemById = scope.c(GetItemById::class, null)
        return NoteViewModel(getitembyid)
    }
}
