package app.platform

/** The type under which the DI hands the WorkManager holder on (app/di8/DefinitionDispatcher). */
interface DataSource
