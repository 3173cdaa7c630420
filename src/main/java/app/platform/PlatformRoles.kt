package app.platform

// Roles under which app/di2/KoinModuleLambda 28 binds the platform providers besides their own types.

/** The app's coroutine scopes (app.di5.CoroutineScopesHolder). */
interface CoroutineScopes

/** The activity in front, as a source (app.di5.ActivityHolder). */
interface LifecycleSource

/** The notification permission's name (app.di5.AppPermissionProvider). */
interface PermissionSource

/** The app data the media classes are handed (app.di5.AccountProvider). */
interface SessionSource

/** The device's display and locale, as HomeScreenManager is handed them (app.di5.DisplayInfoProvider). */
interface DeviceInfoProvider
