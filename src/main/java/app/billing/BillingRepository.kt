package app.billing

import kotlinx.coroutines.flow.Flow

/** The store connection as the debug panel shows it: connect() starts it, connectionState is true once it is set up. */
interface BillingRepository {
    val connectionState: Flow<Boolean>

    fun connect()
}
