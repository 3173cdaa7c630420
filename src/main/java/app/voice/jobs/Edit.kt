/*
 * Action telling a voice item to start editing, carrying its current name.
 */
package app.voice.jobs

/**
 * The name shown when editing starts; the view model keeps it as the baseline for later typed
 * names.
 */
data class Edit(
    val current: String,
) : PlayIndexJob
