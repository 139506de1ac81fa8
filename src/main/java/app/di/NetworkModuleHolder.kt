/*
 * Koin module that registers NetworkModule's definitions inside the urlScopeQualifier scope.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object NetworkModuleHolder {
    val module: Module =
        module {
            this.scope(urlScopeQualifier, NetworkModule)
        }
}
