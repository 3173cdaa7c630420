package app.banner2

import app.flow.message.ButtonIconModel
import ui.ScreenUi

/** The main screen's banner for a generation that failed (StateFlowCollector case 1). */
object GenerationFailed : ScreenUi

/** The main screen's banner for a created track; msg is its preview address as a text. */
data class TrackCreated(val msg: ButtonIconModel) : ScreenUi
