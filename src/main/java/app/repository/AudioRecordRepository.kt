/*
 * Wraps an AudioRecordManager as an AudioRecordSource and holds a prefs source alongside;
 * recordDelegate returns the manager itself.
 */
package app.repository

import app.manager.AudioRecordManager
import app.domain.AudioRecordSource
import app.flow.prefs.AudioRecordPrefs

class AudioRecordRepository(
    val audioRecordManager: AudioRecordManager,
    private val audioRecordPrefsDataSource: AudioRecordPrefs,
) : AudioRecordSource {
    val recordDelegate get() = audioRecordManager
}
