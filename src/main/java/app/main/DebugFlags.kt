package app.main

/*
 * What MainViewModel's debug flows carry: each is one switch or state line of the debug panel, which
 * DebugViewModel holds as a Boolean (starting false).
 */
typealias BillingState = Boolean
typealias FirstLaunch = Boolean
typealias AppInfo = Boolean
typealias DebugInfo = Boolean
typealias CoverState = Boolean
