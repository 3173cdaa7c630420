package app.coroutine.flow

import org.bridera.beltara.models.Lang

/** The language source the DI and the settings read; LanguageRepository implements it. */
interface LanguageProvider {
    suspend fun getSelectedLang(): Lang
}
