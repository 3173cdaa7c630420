/*
 * Writes the user's chosen language to the language prefs data store, reached through the owner's
 * language repository.
 */
package app.main

import app.coroutine.flow.LanguageRepository
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.LanguageRepository as LangPrefsDataSource
import app.mappers.toLangDb
import org.bridera.beltara.models.SelectedLang

class UserLangSaver(
    private val owner: LangSyncHandler,
    private val user: SelectedLang.User
) {
    suspend fun save() {
        val langDataSource = owner.langRepository.langLocalDataSource as LanguageRepository
        // A Device selection stores null; otherwise the language's database value is stored, and
        // it is also null when no language is set.
        val langValue = (if (user == SelectedLang.Device) {
            null
        } else {
            user.lang?.toLangDb()
        })?.value
        val langPrefs = langDataSource.langPrefsDataSource as LangPrefsDataSource
        CoroutineInvoker.writeValue(langValue, langPrefs.dataStore, LangPrefsDataSource.langKey)
    }
}
