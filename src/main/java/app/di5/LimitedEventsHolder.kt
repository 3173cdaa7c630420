/*
 * Holds the given limited-events handler for later lookup.
 */
package app.di5

import app.state.LimitedEventsHandler

class LimitedEventsHolder(val limitedEventsInteractor: LimitedEventsHandler)
