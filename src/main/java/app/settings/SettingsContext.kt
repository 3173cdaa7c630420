package app.settings

/** The application context as the settings see it (app.di5.AndroidContextProvider; app/di2/KoinModuleLambda 28 binds it). */
interface SettingsContext
