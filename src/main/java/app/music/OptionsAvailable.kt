/*
 * Flags for each item menu action, plus the proof-of-creation option state.
 */
package app.music

data class OptionsAvailable(
	val proofOfCreation: ProofOfCreationOption,
	val share: Boolean,
	val delete: Boolean,
	val copyLyrics: Boolean,
	val copyTrackId: Boolean,
	val report: Boolean,
)
