package app.repository

import app.flow.prefs.LocalFeatureFlagPrefsDataSource

/**
 * Only holds the prefs data source and declares no members.
 */
internal class FeatureFlagStore(
    private val localFeatureFlagPrefsDataSource: LocalFeatureFlagPrefsDataSource
)
