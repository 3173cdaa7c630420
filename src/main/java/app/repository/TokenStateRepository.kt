package app.repository

import app.flow.prefs.ConsentSource
import app.flow.prefs.TokensRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.TokensData

class TokenStateRepository(val tokensPrefs: ConsentSource) {
    /**
     * The stored tokens, read again on every change of the preferences.
     */
    fun observeTokens(): Flow<TokensData> = (tokensPrefs as TokensRepository).let { prefs ->
        prefs.dataStore.data.map { prefs.loadTokensData() }.distinctUntilChanged()
    }
}
