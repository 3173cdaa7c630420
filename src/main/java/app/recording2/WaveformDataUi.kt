package app.recording2

/** Данные формы волны для UI. */
data class WaveformDataUi(val heights: List<Float> = emptyList())
