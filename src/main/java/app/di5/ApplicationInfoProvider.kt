package app.di5

/** Built by KoinDefinitionFactory 11 with no arguments and handed to app.audio.AppStateProvider, which reads no member of it. */
class ApplicationInfoProvider : ConfigProvider
