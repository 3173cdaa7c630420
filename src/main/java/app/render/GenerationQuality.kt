package app.render

/** The state of the lyrics buttons: idle (random), improvable, or a random / improve request running. */
enum class GenerationQuality {
    DEFAULT,
    IMPROVE,
    RANDOM_PROCESSING,
    IMPROVE_PROCESSING,
}
