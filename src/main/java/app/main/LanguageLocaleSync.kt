package app.main

import app.audio.LocaleUpdater
import app.local.LangLocalSource
import app.prefs.LangDataStore
import app.repository.LangRepository
import app.storage.PreferenceStore
import app.util.toLangCode
import kotlinx.coroutines.flow.MutableStateFlow
import org.bridera.beltara.models.SelectedLang

class LanguageLocaleSync(
    private val scopesProvider: ScopesProvider,
    private val langRepository: LangRepository,
    private val localeManager: LocaleUpdater,
) : ViewEventSource {
    private val langState = MutableStateFlow<Any>(
        InitialLangState,
    )

    suspend fun applyLanguage(lang: SelectedLang) {
        // Device resolves to the device language, while a User selection carries its own language.
        val targetLang = when (lang) {
            SelectedLang.Device -> (langRepository.langPrefs as LangLocalSource).deviceLang()
            is SelectedLang.User -> lang.lang
        }
        // The locale is applied even when the stored language already matches.
        localeManager.applyLanguage(targetLang)
        val languageFlowStore = (langRepository.langPrefs as LangLocalSource).store as LangDataStore
        val current = languageFlowStore.loadLanguage()
        // If the language is unchanged, the save is skipped and the emitted flag is false.
        if (current == targetLang) {
            langState.emit(NowSelected(targetLang, false))
            return
        }
        // Persist the new language code before reporting the change
        PreferenceStore.saveValue(
            targetLang.toLangCode().value,
            languageFlowStore.dataStore,
            LangDataStore.LANG_KEY,
        )
        // true reports that the stored language code was replaced.
        langState.emit(NowSelected(targetLang, true))
    }
}
