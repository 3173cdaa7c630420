package app.main

/** An event of the auth bus, as its collectors read it (AppEvent is it). */
interface PlaybackEvent

/** A user signed in: the collectors load that user's data again. */
interface PlayEvent : PlaybackEvent

/** The signed-in user was reset (signed out): the collectors drop that user's local data. */
interface PauseEvent : PlaybackEvent
