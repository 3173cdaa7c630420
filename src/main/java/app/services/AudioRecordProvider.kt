package app.services

/** The recorder as the recording screens are handed it; app.manager.AudioRecordDelegate is it. */
interface AudioRecordProvider

/** The audio focus as the recording screens are handed it; app.manager.AudioFocusDelegate is it. */
interface AudioFocusProvider
