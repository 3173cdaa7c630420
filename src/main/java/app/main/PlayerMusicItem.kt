/*
 * A value object for one playable item; the preview URI, title and subtitle may be null.
 */
package app.main

data class PlayerMusicItem(val id: String, val uri: String, val previewUri: String?, val title: String?, val subtitle: String?, val timestamp: Long)
