package unnamed

/** The layout ids of unnamed.Slider's children, by which SliderMeasurePolicy finds and places them. */
enum class SliderComponent {
    THUMB,
    SLIDER,
    INDICATOR,
    LABEL,
}
