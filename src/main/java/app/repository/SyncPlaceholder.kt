package app.repository

/** The meta content repository HomeScreenViewModel is handed; like EmptyHolder, it has no members. */
class SyncPlaceholder
