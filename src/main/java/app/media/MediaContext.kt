package app.media

/** The application context as the media classes see it (app.di5.AndroidContextProvider; app/di2/KoinModuleLambda 28 binds it). */
interface MediaContext
