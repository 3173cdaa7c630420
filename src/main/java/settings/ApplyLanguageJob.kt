package settings

import org.bridera.beltara.models.SelectedLang

/**
 * A choice of the language dialog (ActionDispatcher case 17): the dialog closes and the choice is stored, which the
 * language sync (LanguageLocaleSync, on the stored selection) applies to the app's locale.
 */
class ApplyLanguageJob(
    private val viewModel: SettingsViewModel,
    private val lang: LangUi,
) {
    suspend fun run() {
        viewModel.apply {
            dialogVisibleState.value = DialogState.None
            settingsScreenInteractor.saveSelectedLang(SelectedLang.User(lang.lang))
            refreshGroups()
        }
    }
}
