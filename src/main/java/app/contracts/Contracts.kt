package app.contracts

// The roles under which app/di2/KoinModuleLambda 28 binds the platform providers besides their own types; nothing
// resolves them by these names yet. Each says which class KoinDefinitionFactory builds for it.

/** The application context holder (app.di5.AndroidContextProvider, KoinDefinitionFactory 14). */
interface ContextContract

/** The device info repository (app.device.DeviceInfoRepository, KoinDefinitionFactory 4). */
interface DeviceInfoContract

/** The locale provider (app.di5.LocaleProvider, KoinDefinitionFactory 22). */
interface LanguageContract

/** The activity in front (app.di5.ActivityHolder, KoinDefinitionFactory 6). */
interface LifecycleContract

/** The app state provider (app.di5.AppStateProvider, KoinDefinitionFactory 9). */
interface LoggerContract

/** The notification permission's name (app.di5.AppPermissionProvider, KoinDefinitionFactory 21). */
interface PermissionContract

/** The app's coroutine scopes (app.di5.CoroutineScopesHolder, KoinDefinitionFactory 8). */
interface ScopesContract

/** The app data the media classes are handed (app.di5.AccountProvider, KoinDefinitionFactory 5). */
interface SessionContract
