package app.manager

/** The type app/di2/KoinModuleLambda 26 registers ServiceDefinitions 15's ArtworkLoader under; nothing resolves it. */
interface ManagerFactory
