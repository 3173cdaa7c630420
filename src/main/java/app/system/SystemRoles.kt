package app.system

/** The application context as the system services see it (app.di5.AndroidContextProvider; app/di2/KoinModuleLambda 28 binds it). */
interface SystemContext

/** The device's locale (app.di5.LocaleProvider; app/di2/KoinModuleLambda 28 binds it). */
interface SystemLocale
