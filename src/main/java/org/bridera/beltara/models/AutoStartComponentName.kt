/*
 * Lists package and activity entries, each with an optional fallback activity and intent action.
 */
package org.bridera.beltara.models

data class AutoStartComponentName(
    val entries: List<Entry>
) {
    data class Entry(
        val packageName: String,
        val activityClass: String,
        val fallbackActivityClass: String? = null,
        val intentAction: String? = null
    )

    /**
     * Shorthand for the case of exactly one entry; its action argument fills intentAction.
     */
    constructor(
        packageName: String,
        activityClass: String,
        fallbackActivityClass: String? = null,
        action: String? = null
    ): this(
        listOf(
            Entry(packageName, activityClass, fallbackActivityClass, action)
        )
    )
}
