package app.repository

import app.prefs.AppPrefsDataSource

/**
 * Only holds the prefs data source and adds no behavior of its own.
 */
class DataSourceHolder(val dataSource: AppPrefsDataSource) {
}
