/*
 * A UI state for the preview that carries the proof info shown.
 */
package app.feature

internal data class PreviewState(val info: ProofInfoUi): UiStateMarker
