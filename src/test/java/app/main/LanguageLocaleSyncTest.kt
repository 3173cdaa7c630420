/*
 * The "fr" qualifier makes French the device language. The test builds LanguageLocaleSync over a
 * DataStore-backed language repository and a LocaleUpdater, then applies the loaded selection
 * three times. After each run it checks langState, whose flag says whether the language was newly
 * applied, and the locale of the provider's context.
 */
package app.main

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.audio.LocaleUpdater
import app.di5.AndroidContextProvider
import app.di5.CoroutineScopesHolder
import app.di5.DispatchersImpl
import app.flow.prefs.CoroutineInvoker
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
import app.flow.prefs.LanguageRepository as LangPrefs

/** The start's language step: the stored selection (else the device's) becomes the locale and is recorded as applied. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr")
class LanguageLocaleSyncTest {
    @Test
    fun storedSelectionSetsLocaleAndIsRecorded() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // This scope owns the DataStore's work and is cancelled at the end of the test.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { app.preferencesDataStoreFile("lang_sync_test") }
        // The same provider is passed to both LocaleUpdater parameters, and the locale checks read
        // its context after each apply.
        val contexts = AndroidContextProvider().apply { context = app }
        val sync = LanguageLocaleSync(CoroutineScopesHolder(DispatchersImpl()), langSyncHandler(app, dataStore).langRepository, LocaleUpdater(contexts, contexts))

        // Nothing chosen: the device's language, newly applied.
        sync.applyLanguage(sync.languageFlowDataSource.loadSelectedLang())
        // With nothing stored, the device's French is selected, and true marks it as newly
        // applied.
        assertEquals(NowSelected(Lang.FR, true), sync.langState.value)
        assertEquals("fr", contexts.context.resources.configuration.locales[0].language)
        sync.applyLanguage(sync.languageFlowDataSource.loadSelectedLang())
        // Applying the same language a second time gives false, so the flag compares against the
        // language applied last.
        assertEquals(NowSelected(Lang.FR, false), sync.langState.value)

        // A chosen language replaces it; the choice itself stays as stored.
        CoroutineInvoker.writeValue("de", dataStore, LangPrefs.langKey)
        sync.applyLanguage(sync.languageFlowDataSource.loadSelectedLang())
        // After "de" is stored, the next apply switches to German and reports it as new again.
        assertEquals(NowSelected(Lang.DE, true), sync.langState.value)
        assertEquals("de", contexts.context.resources.configuration.locales[0].language)
        assertEquals(Lang.DE, sync.languageFlowDataSource.loadLanguage())
        // Applying does not rewrite the key; the raw stored value is still "de".
        assertEquals("de", CoroutineInvoker.readValue(dataStore, LangPrefs.langKey))
        scope.cancel()
    }
}
