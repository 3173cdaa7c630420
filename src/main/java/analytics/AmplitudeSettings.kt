package analytics

/**
 * Hands the Amplitude client its project key. The key is the app's own and is not in the tree:
 * nothing here implements this, so the client is built only where a provider is given.
 */
interface KeyProvider {
    fun getAmplitudeKey(): String
}

/** Whether the build runs in debug mode; AmplitudeAnalytics takes it and reads nothing from it. */
interface DebugModeProvider
