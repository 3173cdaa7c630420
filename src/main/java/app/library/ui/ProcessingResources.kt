/*
 * Holds two text values, printed together under the label Resources.
 */
package app.library.ui

data class ProcessingResources(val processing: String, val processingAlmostReady: String) {
    override fun toString(): String =
        "Resources(processing=$processing, processingAlmostReady=$processingAlmostReady)"
}
