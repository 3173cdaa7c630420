/*
 * Immutable snapshot of the banner pager: the page list, the current index and three flags that
 * default to false.
 */
package app.banner

data class ViewState(
    val pages: List<Page>,
    val currentPage: Int,
    val isEnableDevelopFeatures: Boolean = false,
    val isViewClosedByUser: Boolean = false,
    val renderingCompleted: Boolean = false,
)
