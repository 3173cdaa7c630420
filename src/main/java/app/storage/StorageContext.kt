package app.storage

/** The application context as the file storage sees it (app.di5.AndroidContextProvider; app/di2/KoinModuleLambda 28 binds it). */
interface StorageContext
