/*
 * Wraps one string in a data class implementing StringValue.
 */
package app.analytics.events

data class Value(val value: String) : StringValue
