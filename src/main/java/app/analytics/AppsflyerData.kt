/*
 * Pairs a nullable uid with a nullable attribution map, compared by value.
 */
package app.analytics

data class AppsflyerData(val uid: String?, val attribution: Map<String, Any>?)
