/*
 * Immutable track description; title, subtitle and preview URI may be absent.
 */
package app.playback

data class Track(
    val id: String,
    val uri: String,
    val title: String?,
    val subtitle: String?,
    val artist: String,
    val previewUri: String?
)
