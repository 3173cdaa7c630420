package app.recording2

/** Where the recording screen was opened from: a voice (0) or a singer for covers (1). */
enum class InputType {
    VOICE,
    COVER,
}
