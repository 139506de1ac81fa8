package app.model

object Defaults {

    /**
     * Each of the five Registry arguments is a separate call to the same factory, made once when
     * Defaults is first accessed.
     */
    val DEFAULT = Registry(rm.i0_2.b(), rm.i0_2.b(), rm.i0_2.b(), rm.i0_2.b(), rm.i0_2.b())
}
