package app.rd

/**
 * Remote-desktop dependency holder that the application's Koin module provides; callers only
 * create it.
 */
class ModuleDependencies
