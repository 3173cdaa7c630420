package domain

/** An event of the auth bus as the limits manager reads it (app.main.AppEvent is it). */
interface LimitEvent

/** The profile was reset (AppEvent.ProfileReset): the manager's purchase-synced flag is cleared. */
interface LimitReset : LimitEvent
