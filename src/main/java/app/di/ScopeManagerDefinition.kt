/*
 * Koin definition creating the ScopeManager with the Android context and the Koin instance that
 * owns the resolving scope.
 */
package app.di

import org.koin.android.ext.koin.androidContext

object ScopeManagerDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> ScopeManager {
    override operator fun invoke(s: org.koin.core.scope.Scope, p: org.koin.core.parameter.ParametersHolder): app.di.ScopeManager {
       return ScopeManager(s.androidContext(), s.getKoin());
    }
}
