package app.recording2

/**
 * Прочитать медиа аудио
 *
 * @param value - значение
 */
data class ReadMediaAudio(
    override val value: String
) : PremiumStateContinuation2
