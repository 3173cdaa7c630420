package app.domain

/** The bundled tutorial tracks; app.repository.TutorialMusicRepository is it. */
interface TutorialMusicSource {
    suspend fun fetchTutorialMusic(): Result<Unit>

    /** Loads the tracks unless they are loaded already. */
    suspend fun ensureTutorialMusic(): Result<Unit>
}
