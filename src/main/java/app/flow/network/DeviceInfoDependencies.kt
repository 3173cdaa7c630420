/*
 * Loads the country code from the clock provider on the IO dispatcher of the injected dispatchers.
 */
package app.flow.network

import app.di5.DispatchersImpl
import app.di5.DispatchersProvider
import app.provider.ClockProvider
import kotlinx.coroutines.withContext

class DeviceInfoDependencies(
    val dispatchersProvider: DispatchersProvider,
    val deviceInfoProvider: ClockProvider
) : DeviceInfoInteractor {

    suspend fun loadDeviceInfo(): String{
        // Throws ClassCastException unless dispatchersProvider is a DispatchersImpl.
        return withContext((dispatchersProvider as DispatchersImpl).io){
            deviceInfoProvider.getCountryCode()
        }
    }
}
