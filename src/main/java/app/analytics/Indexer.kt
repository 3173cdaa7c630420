package app.analytics

import kotlinx.coroutines.flow.StateFlow

/**
 * The Qonversion analytics: stateFlow is the user's Qonversion id, null until the SDK gives it. It is
 * the analytics user id (StateSyncCollector hands it to Amplitude, Firebase and Crashlytics; the
 * support link sends it).
 */
interface Indexer {
    val stateFlow: StateFlow<String?>
}
