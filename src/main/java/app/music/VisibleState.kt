/*
 * UI state holding the text to show when content is visible.
 */
package app.music

import app.flow.message.TextModel

data class Visible(
	val text: TextModel,
) : UiState
