package app.audiorecord.work

import androidx.compose.foundation.text.input.TextFieldState
import app.flow.message.ButtonIconModel
import org.bridera.beltara.models.audiorecord.RecordId

/** A singer as the cover screen names it: the singer's record id. */
typealias SingerId = RecordId

/** The video link field: the text being typed, and whether the link it holds was checked and saved. */
data class UrlInputUi(val textState: TextFieldState, val isSaved: Boolean)

/** The create button: its hint line under the label, and whether a cover can be created now. */
data class CreateBtnParamsUi(val text: ButtonIconModel, val isEnabled: Boolean)

/** The save button shown while the link is typed: its hint line, and whether the typed link can be checked. */
data class SaveBtnParamsUi(val text: ButtonIconModel, val isEnabled: Boolean)

/** The singers section: the trained and training singers, the selected one marked. */
data class SingersUi(val items: List<SingerItemUi>)

/** The line above the create button. */
sealed interface CoverStatusUi

/** Nothing to say. */
object NoStatusUi : CoverStatusUi

/** A message: a link that failed its check, a cover that could not be started, a missing agreement. */
data class StatusMessageUi(val text: ButtonIconModel) : CoverStatusUi

/** The cover agreement shown before the first cover. */
data class CoverDisclaimerUi(val title: ButtonIconModel, val text: ButtonIconModel)

/** Asks before a singer is deleted. */
data class ConfirmDeleteSingerUi(val id: SingerId, val name: String)

/** Shown once a cover was sent: the cover comes to the library when it is ready. */
data class DownloadReminderUi(val title: ButtonIconModel)

/** The sheet of a singer sent for training: shown, and whether notifications may tell when it is ready. */
typealias ModelTrainedUi = animation.defaults.ModelTrainBottomSheetUi

/** What a singer row's buttons ask for: EditName starts the name's edit, Rename hands each typed name. */
sealed interface SingerItemAction {
    object Select : SingerItemAction
    object Delete : SingerItemAction
    object EditName : SingerItemAction
    data class Rename(val name: String) : SingerItemAction
    object Process : SingerItemAction
    object Play : SingerItemAction
}

/** The row's name field takes input while its name is edited. */
val SingerItemUi.isEditable: Boolean
    get() = editNameEnabled
