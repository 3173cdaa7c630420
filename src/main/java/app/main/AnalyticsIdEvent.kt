/*
 * Wraps an id string as a RequestBase by passing it to the base constructor.
 */
package app.main

class AnalyticsIdEvent(
    id: String,
) : RequestBase(id)
