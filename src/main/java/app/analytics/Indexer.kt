package app.analytics

/** The Qonversion analytics the subscription repository is handed; it calls none of its members. */
interface Indexer
