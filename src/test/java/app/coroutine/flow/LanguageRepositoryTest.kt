/*
 * Builds a LanguageRepository over a new DataStore file and the app's string resources, then
 * checks getSelectedLang before and after a language code is written. The Config qualifier makes
 * the device locale French. With nothing stored, the answer therefore comes from that locale.
 * After "de" is written through CoroutineInvoker, the stored code is used.
 */
package app.coroutine.flow

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di5.AndroidContextProvider
import app.flow.prefs.CoroutineInvoker
import app.resources.StringResources
import app.resources.delegate.StringResourcesDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.models.Lang
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import resources.delegates.StringRepositoryDelegate
import app.flow.prefs.LanguageRepository as LangPrefs

/** The selected language: the stored one, else the device's from the resources' fallback text. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr")
class LanguageRepositoryTest {
    @Test
    fun deviceLanguageUntilOneIsStored() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The DataStore runs in this scope, which is cancelled at the end so its IO work does not
        // outlive the test.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("lang_test") }
        val strings = StringResources(AndroidContextProvider().apply { this.context = context })
        // Two classes share the name here: LangPrefs is the preferences one from app.flow.prefs,
        // and it is wrapped by this package's LanguageRepository.
        val languages = LanguageRepository(LangPrefs(dataStore), StringRepositoryDelegate(StringResourcesDelegate(strings)))

        // Nothing is stored yet, so the fr qualifier decides.
        assertEquals(Lang.FR, languages.getSelectedLang())
        CoroutineInvoker.writeValue("de", dataStore, LangPrefs.langKey)
        assertEquals(Lang.DE, languages.getSelectedLang())
        scope.cancel()
    }
}
