/*
 * Holds text pages to sing and the index of the current page.
 */
package app.recording2

data class TextToSingPages(
	val pages: List<String> = emptyList(),
	val current: Int = 0
)
