/*
 * Koin module whose declarations come from LoginModuleDefinition.
 */
package ui

import org.koin.dsl.module

val loginModule = module(moduleDeclaration = LoginModuleDefinition)
