package explore

/** The explore header's pending action; NONE while there is none. */
interface ScreenAction {
    object NONE : ScreenAction
}
