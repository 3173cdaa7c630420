package app.flow.prefs

/**
 * The voice preferences as the voice repository sees them: it marks the voice consent as shown
 * once a recorded voice is processed. UserPrefsDataSource stores it.
 */
interface ConsentListener {
    suspend fun setConsent(shown: Boolean)
}
