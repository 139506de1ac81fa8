package app.di

import app.filters.FiltersRepository
import app.systemdetails.SystemDetailsRepository
import app.systems.SystemsRepository

// Each definition is registered as a scoped instance factory in the scope's module.
val NetworkModule: zp.a_2.() -> Unit = {
    val kind = rp.d_2.Scoped
    val systemsFactory = sp.e_2(rp.b_2(b(), SystemsRepository::class, null, CoreServiceDefinition, kind))
    a().e(systemsFactory)
    rp.e_2(a(), systemsFactory)
    val systemDetailsFactory = sp.e_2(rp.b_2(b(), SystemDetailsRepository::class, null, ConnectionDefinition, kind))
    a().e(systemDetailsFactory)
    rp.e_2(a(), systemDetailsFactory)
    val filtersFactory = sp.e_2(rp.b_2(b(), FiltersRepository::class, null, ConnectivityDefinition, kind))
    a().e(filtersFactory)
    rp.e_2(a(), filtersFactory)
}
