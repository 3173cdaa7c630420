package domain

/** An event of the session's limits; LimitReset lifts the limit that SessionLimitsManager.isLimited shows. */
sealed interface LimitEvent

object LimitReset : LimitEvent
