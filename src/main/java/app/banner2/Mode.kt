package app.banner2

/**
 * The screen pair CombinedStateCollector hands StateFlowCollector's else branch: the ScreenKinds of the outer screen
 * (StateHandlerImpl's leftFlow) and of the main screen's tab (rightFlow).
 */
data class Mode(val left: Any?, val right: Any?) {
    /** The screen whose bars apply: the outer one. */
    val theme: Any? get() = left
}
