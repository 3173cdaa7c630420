package events

/** An event of the explore screen; ReloadRequested asks the interactor to reload the popular feed. */
sealed interface ExploreEvent

object ReloadRequested : ExploreEvent
