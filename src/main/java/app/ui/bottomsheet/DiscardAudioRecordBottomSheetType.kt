package app.ui.bottomsheet

/** What the discard-recording sheet is about: a recorded voice or a recorded singer. */
enum class DiscardAudioRecordBottomSheetType {
    VOICE,
    SINGER,
}
