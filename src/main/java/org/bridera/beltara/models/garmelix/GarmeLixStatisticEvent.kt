/*
 * Holds an event name with string properties for a statistic event.
 */
package org.bridera.beltara.models.garmelix

data class GarmeLixStatisticEvent(
    val eventName: String,
    val eventProperties: Map<String, String>,
)
