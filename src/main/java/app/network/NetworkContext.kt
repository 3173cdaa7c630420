package app.network

/** The application context as the network classes see it (app.di5.AndroidContextProvider; app/di2/KoinModuleLambda 28 binds it). */
interface NetworkContext
