package app.di5

import app.contracts.LoggerContract

/** Built by KoinDefinitionFactory 9 with no arguments; nothing reads a member of it. */
class AppStateProvider : AppLifecycleProvider, LoggerContract
