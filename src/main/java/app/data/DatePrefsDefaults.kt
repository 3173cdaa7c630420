package app.data

/**
 * The date repository's local source as both data sets register it (apiDefinitions 28, through
 * CommonUtils, under DateLocalSource). It holds no stored date: DateRepository keeps the source it
 * is handed and reads nothing from it; the date comes from the date manager and the server.
 */
class DatePrefsDefaults : DateLocalSource
