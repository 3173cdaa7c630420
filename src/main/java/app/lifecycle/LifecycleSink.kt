package app.lifecycle

/** The activity holder as the lifecycle callbacks feed it (app.di5.ActivityHolder; app/di2/KoinModuleLambda 28 binds it). */
interface LifecycleSink
