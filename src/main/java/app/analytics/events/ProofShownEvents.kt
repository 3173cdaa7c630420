package app.analytics.events

/** The proof_of_creation_shown event's state: the preview to fill in or the made document. */
enum class ProofState { PREVIEW, DOCUMENT }

/** Where the proof screen was opened from, as its shown event tells it. */
enum class ProofEntryPoint { MORE_MENU, MINI_PLAYER, PLAYER }
