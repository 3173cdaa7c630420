package app.flow.model

/** The tab navigation's state: idle, or moving from one screen to another (Tracked). */
sealed class State

object IdleState : State()

/** The holder of the navigation state that the main screen observes. */
interface StateHandlerApi
