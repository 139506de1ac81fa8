package app.di

import com.prilatix.mvvm.core.ui.util.getModuleId

object NetworkModuleHolder {
    val module: up.a_2 =
        getModuleId {
            // Registers the scoped repositories from NetworkModule under the URL scope qualifier.
            this.g(UrlScopes.getUrlScopeQualifier(), NetworkModule)
        }
}
