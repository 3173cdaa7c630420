package app.main

/** The launch initializer as the dependency graph hands it on: AppLaunchInitializer. */
interface SettingsRepository
