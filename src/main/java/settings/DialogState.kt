package settings

import androidx.annotation.StringRes
import org.bridera.beltara.R
import org.bridera.beltara.models.Lang

/** The dialog the settings screen shows over its list. */
sealed interface DialogState {
    /** No dialog. */
    data object None : DialogState

    /** The language dialog: one choice per language, the stored one selected. */
    data class Languages(val langs: List<LangUi>) : DialogState
}

/** A choice of the language dialog (ActionDispatcher case 17 hands it to SettingsViewModel.onLangClicked). */
data class LangUi(val lang: Lang, val isSelected: Boolean) {
    @get:StringRes
    val titleRes: Int
        get() = when (lang) {
            Lang.EN -> R.string.lang_en
            Lang.DE -> R.string.lang_de
            Lang.FR -> R.string.lang_fr
            Lang.PT -> R.string.lang_pt
        }
}
