package app.state

/** How many analytics events are sent: all of them, only those outside the limits, or not yet known. */
enum class EventsLimitMode { UNLIMITED, LIMITED, UNKNOWN }
