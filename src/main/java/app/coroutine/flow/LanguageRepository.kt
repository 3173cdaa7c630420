/*
 * Resolves the app language from stored preferences. A User selection gives its own language. A
 * Device selection uses the language named by the strings provider, defaulting to EN.
 */
package app.coroutine.flow

import app.flow.prefs.ChatDataSource
import app.flow.prefs.LanguageRepository as PrefsLanguageRepository
import resources.delegates.StringRepositoryDelegate
import kotlinx.coroutines.flow.Flow
import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.SelectedLang

class LanguageRepository(
    val langPrefsDataSource: ChatDataSource,
    private val stringsResourcesProvider: StringRepositoryDelegate,
) : LanguageProvider {

    /**
     * Recomputed on each read by matching the provider's fallback text against Lang names
     * case-insensitively, so "en" gives EN, and unmatched text also gives EN.
     */
    private val _currentLang: Lang
        get() = stringsResourcesProvider.getFallbackText().let { value ->
            Lang.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Lang.EN
        }

    /** The device's language, the one a Device selection stands for. */
    fun deviceLang(): Lang = _currentLang

    /**
     * This and getSelectedLang cast langPrefsDataSource to the prefs LanguageRepository, so a
     * ChatDataSource of any other type throws ClassCastException.
     */
    override val langFlow: Flow<Lang?>
        get() = (langPrefsDataSource as PrefsLanguageRepository).langFlow

    override suspend fun getSelectedLang(): Lang {
        return when (val selected = (langPrefsDataSource as PrefsLanguageRepository).loadSelectedLang()) {
            SelectedLang.Device -> _currentLang
            is SelectedLang.User -> selected.lang
        }
    }
}
