package app.feedback

/**
 * Implemented by components that expose a SheetInfo through info (a Kotlin property, so that the
 * state data classes can override it).
 */
interface InfoHolder {
    val info: SheetInfo
}
