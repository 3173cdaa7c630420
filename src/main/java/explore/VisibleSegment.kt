/*
 * Header state that is shown with the given segment selected.
 */
package explore

data class Visible(val segment: ContentState) : VisibilityState
