package app.di

object ScopeManagerDefinition : (yp.a_2, vp.a_2) -> ScopeManager {
    /**
     * This is registered as a singleton, so the whole app shares one scope map.
     */
    override operator fun invoke(s: yp.a_2, p: vp.a_2): app.di.ScopeManager {
       return ScopeManager(kp.d_2.a(s), s.f());
    }
}
