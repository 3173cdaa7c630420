package app.dialog

import app.recording.status.CreatingFailState
import app.recording.status.ProcessingNowState
import app.recording.status.StatusUi

/** The track screen's status dialog (its title and text): the names its handlers give the status panels. */
typealias DialogState = StatusUi

/** A save that failed. */
typealias ErrorDialog = CreatingFailState

/** A video save whose track is still being processed. */
typealias VideoProcessingDialog = ProcessingNowState
