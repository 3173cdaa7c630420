package app.recording2

/**
 * Выбрать аудио запись
 *
 * @param types - типы записи
 */
data class PickAudioFile(
    val types: List<String>
) : ColorValue
