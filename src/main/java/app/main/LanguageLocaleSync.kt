/*
 * Resolves a language selection to a concrete language and applies it to the locale. It writes the
 * language to the preferences store only when it differs from the stored one. langState reports
 * the outcome: it starts at InitialLangState, then holds NowSelected with a flag telling whether
 * the stored language changed.
 */
package app.main

import app.audio.LocaleUpdater
import app.coroutine.flow.LanguageRepository
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.LanguageRepository as LangDataStore
import app.mappers.toLangDb
import app.platform.ScopesProvider
import app.repository.LangRepository
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.models.SelectedLang

class LanguageLocaleSync(
    val scopesProvider: ScopesProvider,
    val langRepository: LangRepository,
    val localeManager: LocaleUpdater,
) : ViewEventSource {
    /**
     * Being a StateFlow, it always holds a value, so a new collector sees the latest selection at
     * once.
     */
    val langState = MutableStateFlow<LangState>(
        InitialLangState,
    )

    /** The stored language selection, which the Application applies before anything else starts. */
    val languageFlowDataSource: LangDataStore
        get() = (langRepository.langLocalDataSource as LanguageRepository).langPrefsDataSource as LangDataStore

    suspend fun applyLanguage(lang: SelectedLang) {
        // Device defers to the device language, while User carries its own.
        val targetLang = when (lang) {
            SelectedLang.Device -> (langRepository.langLocalDataSource as LanguageRepository).deviceLang()
            is SelectedLang.User -> lang.lang
        }
        // The locale is applied before the stored value is checked, so this happens even when
        // nothing changes.
        localeManager.applyLanguage(targetLang)
        val languageFlowStore = (langRepository.langLocalDataSource as LanguageRepository).langPrefsDataSource as LangDataStore
        val current = languageFlowStore.loadLanguage()
        // A match skips the write and reports false.
        if (current == targetLang) {
            langState.emit(NowSelected(targetLang, false))
            return
        }
        // Persist the new language code before reporting the change
        CoroutineInvoker.writeValue(
            targetLang.toLangDb().value,
            languageFlowStore.dataStore,
            LangDataStore.prevLangKey,
        )
        // This line is reached only after the write, so true means the store now holds the new
        // code.
        langState.emit(NowSelected(targetLang, true))
    }
}
