package app.repository

import app.audio.AudioRecordManager
import app.domain.AudioRecordSource
import app.flow.prefs.AudioRecordPrefs

/**
 * Has no body, so every AudioRecordSource member needs a default implementation.
 */
internal class AudioRecordRepository(
    private val audioRecordManager: AudioRecordManager,
    private val audioRecordPrefsDataSource: AudioRecordPrefs,
) : AudioRecordSource
