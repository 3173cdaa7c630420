package app.database.dao

/**
 * The singer items' DAO type, as the database hands it out; SingerItemDao is its implementation.
 */
abstract class DatePrefsDataSource
