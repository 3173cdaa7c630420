package app.di5

/** The app state provider's role (AppStateProvider, KoinDefinitionFactory 9; app/di2/KoinModuleLambda 28 registers it). */
interface AppLifecycleProvider

/** What app.audio.AppStateProvider is handed beside the application (ApplicationInfoProvider, KoinDefinitionFactory 11). */
interface ConfigProvider

/** The context module's role (ContextModule, KoinDefinitionFactory 20; app/di2/KoinModuleLambda 28 registers it). */
interface ContextModuleApi

/** The device's country and language codes (DisplayInfoProvider and LocaleProvider). */
interface CountryLocaleProvider {
    fun getCountryCode(): String

    fun getLanguageCode(): String
}

/** The locale provider's role (LocaleProvider, KoinDefinitionFactory 22; app/di2/KoinModuleLambda 28 registers it). */
interface LanguageProvider

/** The context holder's role (ContextHolder, KoinDefinitionFactory 18; app/di2/KoinModuleLambda 28 registers it). */
interface AppResourcesProvider
