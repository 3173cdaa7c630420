/*
 * Display strings for a proof's track name, region and date.
 */
package app.feature

internal data class ProofInfoUi(
    val trackName: String,
    val region: String,
    val date: String,
)
