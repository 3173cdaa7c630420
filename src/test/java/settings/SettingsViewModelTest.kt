package settings

import android.app.Activity
import android.content.Intent
import app.di5.AndroidContextProvider
import app.main.SettingsStateLoader
import app.recording.idleUntil
import app.repository.ResourceTextProvider
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.app.ProgramStartTest
import org.bridera.beltara.models.Lang
import org.bridera.beltara.models.resources.ResTextName
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 26 from the program's start: the settings list for a guest, a language chosen in its dialog becoming the app's locale, the terms row opening its link. */
@Config(qualifiers = "fr")
class SettingsViewModelTest : ProgramStartTest() {
    @Test
    fun guestListLanguageChoiceSetsTheLocaleAndTermsOpensItsLink() {
        // The activity in front, which the start's activity holder learns.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = getKoin().get<SettingsViewModel>()
        val contexts = getKoin().get<AndroidContextProvider>()

        // A guest's list: the sign-in row first; the language row opens the dialog with the device's French selected.
        idleUntil { viewModel.groupsFlow.value.isNotEmpty() }
        val general = viewModel.groupsFlow.value.filterIsInstance<General>().single()
        assertEquals(listOf<SettingsItem>(GuestMarker), general.groups.first().items)
        viewModel.onItemClicked(OptionA)
        idleUntil { viewModel.dialogVisibleFlow.value is DialogState.Languages }
        val langs = (viewModel.dialogVisibleFlow.value as DialogState.Languages).langs
        assertEquals(listOf(Lang.FR), langs.filter { it.isSelected }.map { it.lang })

        // German chosen: the dialog closes, the choice is stored and the start's language sync makes it the app's locale.
        viewModel.onLangClicked(langs.single { it.lang == Lang.DE })
        idleUntil { contexts.context.resources.configuration.locales[0].language == "de" }
        assertEquals(DialogState.None, viewModel.dialogVisibleFlow.value)
        assertEquals(Lang.DE, runBlocking { getKoin().get<SettingsStateLoader>().loadState().selectedLang })

        // The terms row opens the terms link from the activity.
        viewModel.onItemClicked(MusicControllerMarker)
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(getKoin().get<ResourceTextProvider>().getText(ResTextName.TERMS_LINK), intent.dataString)
    }
}
