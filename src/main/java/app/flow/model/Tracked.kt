/*
 * State recording a move from the previous screen kind to the current one.
 */
package app.flow.model

data class Tracked(
    val prevScreen: ScreenKind,
    val nowScreen: ScreenKind,
) : State()
