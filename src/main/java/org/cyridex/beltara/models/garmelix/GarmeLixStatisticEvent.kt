/*
 * Pairs an event name with string-valued properties for a statistics event.
 */
package org.cyridex.beltara.models.garmelix

data class GarmeLixStatisticEvent(
    val eventName: String,
    val eventProperties: Map<String, String>,
)
