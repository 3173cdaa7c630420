package tutorial

import app.flow.message.ButtonIconModel as TextSource
import ui.ResImage

/** A choice of the tutorial: a vocal (Gender), a genre (Style) or a theme (Mood). */
sealed interface TutorialOption

sealed interface Gender : TutorialOption
object Male : Gender
object Female : Gender

sealed interface Style : TutorialOption
object KPop : Style
object Rap : Style
object Rock : Style
object Country : Style

sealed interface Mood : TutorialOption
object MyLove : Mood
object CrazyParty : Mood
object Happiness : Mood

/** One option row of a step: its picture and name, the words it adds to the song's description, its choice. */
data class TutorialStep(
    val image: ResImage,
    val text: TextSource,
    val description: String,
    val option: TutorialOption,
)

/** The option rows of the three steps. */
data class TutorialOptions(
    val vocals: List<TutorialStep>,
    val genres: List<TutorialStep>,
    val themes: List<TutorialStep>,
)

/** The song as the choices describe it so far (the preview the steps show), and its second line. */
data class SongDescription(val text: String = "", val details: String = "")

/** The tutorial's screens: the choices, then the finished tutorial. */
object SelectionScreen
object CompletedScreen

/** The tutorial's one-off outcome: none yet, or finished (the screen leaves). */
object NoTutorialEvent
object TutorialFinished

/** The notification permission asked for (its manifest name), or none. */
object NoPermissionRequest
data class NotificationPermissionRequest(val permission: String)

/** The step the screen shows: one of the three choices, or the wait while the song is made. */
sealed interface TutorialState
data class TutorialStep1Vocal(val items: List<TutorialStep>) : TutorialState
data class TutorialStep2Genre(val items: List<TutorialStep>) : TutorialState
data class TutorialStep3Theme(val items: List<TutorialStep>) : TutorialState
object TutorialSongCreation : TutorialState

/** The chosen row of each step (its index), null until one is chosen. */
data class TutorialSelection(val vocal: Int? = null, val genre: Int? = null, val theme: Int? = null)

/** The title over the steps: its text and the number of the step (1 to 3). */
data class TitleState(val text: TextSource, val step: Int)

/** The bottom panel: its continue button shown with its text, or hidden. */
sealed interface PanelState
data class PanelVisible(val text: TextSource) : PanelState
object PanelHidden : PanelState
