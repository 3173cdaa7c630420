package app.provider

/**
 * The app data interactors handed to FtpConfigDependencies beside the config fetcher; no caller reads a
 * member of it.
 */
interface AppDataInteractorsProvider
