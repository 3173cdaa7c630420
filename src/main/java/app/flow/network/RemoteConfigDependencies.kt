/*
 * Holds a database holder under the name remoteConfigRepository, with no behavior.
 */
package app.flow.network

import app.domain.DatabaseHolder

class RemoteConfigDependencies(val remoteConfigRepository: DatabaseHolder)
