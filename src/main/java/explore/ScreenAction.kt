package explore

/** The explore header's pending action; NONE while there is none. */
interface ScreenAction {
    object NONE : ScreenAction
}

/** The explore screen shows its centred loader while the header state is this one. */
object ExploreLoading : ScreenAction
