package app.repository

import app.flow.prefs.TokensPrefs

class TokenStateRepository(val tokensPrefsDataSource: TokensPrefs) {
    /**
     * Each instance owns one TokensRepository, which is built with this instance.
     */
    private val tokensRepository = TokensRepository(this)

    fun state() = tokensRepository.tokens()
}
