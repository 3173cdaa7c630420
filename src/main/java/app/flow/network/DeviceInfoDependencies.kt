package app.flow.network

import app.di5.DispatchersImpl
import app.provider.ApplicationScope
import app.provider.ClockProvider
import kotlinx.coroutines.withContext
import org.bridera.beltara.models.DeviceInfo

class DeviceInfoDependencies(
    val dispatchersProvider: ApplicationScope,
    val deviceInfoProvider: ClockProvider
) : DeviceInfoInteractor {

    suspend fun loadDeviceInfo(): DeviceInfo{
        // Runs on the io dispatcher; the cast throws unless the provider is DispatchersImpl.
        return withContext((dispatchersProvider as DispatchersImpl).io){
            deviceInfoProvider.getDeviceInfo()
        }
    }
}
