/*
 * Wraps a single LocalFeatureFlagPrefsDataSource so other code can reach it through this holder.
 */
package app.repository

import app.flow.prefs.LocalFeatureFlagPrefsDataSource

class DataSourceHolder(val dataSource: LocalFeatureFlagPrefsDataSource) {
}
