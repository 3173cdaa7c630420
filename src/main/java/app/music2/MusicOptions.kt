package app.music2

/** Whether the publicity explanation sheet was turned off (false until it is). */
interface MusicOptionsProvider {
    suspend operator fun invoke(): Boolean
}

/** Turns the publicity explanation sheet off for good. */
interface MusicOptionsEditor {
    suspend operator fun invoke()
}
