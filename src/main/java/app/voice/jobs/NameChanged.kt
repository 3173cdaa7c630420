/*
 * Action carrying the name typed so far while a voice is renamed.
 */
package app.voice.jobs

/**
 * The view model compares newValue with the baseline from Edit to decide whether the name changed.
 */
data class NameChanged(
    val newValue: String,
) : PlayIndexJob
