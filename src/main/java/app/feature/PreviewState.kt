package app.feature

/**
 * Preview UI state; data class equality makes identical infos compare equal.
 */
internal data class Preview(val info: ProofInfoUi): UiStateMarker
