/*
 * Records the app version and build under their store keys, version first.
 */
package app.events

import app.analytics.KeyValueStore
import app.analytics.StoreKey

suspend fun checkVersion(dataStore: KeyValueStore, appVersion: String, appBuild: String) {
    dataStore.put(StoreKey.APP_VERSION, appVersion)
    dataStore.put(StoreKey.APP_BUILD, appBuild)
}
