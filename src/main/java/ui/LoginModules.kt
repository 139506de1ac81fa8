package ui

import com.prilatix.mvvm.core.ui.util.module

/**
 * Koin module that holds every binding for the login feature.
 */
val loginModule = module(LoginModuleDefinition)
