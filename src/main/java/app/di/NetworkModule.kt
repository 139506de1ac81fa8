package app.di

import app.filters.FiltersRepository
import app.systemdetails.SystemDetailsRepository
import app.systems.SystemsRepository

// Each definition is registered as a scoped instance factory in the scope's module.
val NetworkModule: org.koin.dsl.ScopeDSL.() -> Unit = {
    scoped<SystemsRepository>(definition = CoreServiceDefinition)
    scoped<SystemDetailsRepository>(definition = ConnectionDefinition)
    scoped<FiltersRepository>(definition = ConnectivityDefinition)
}
