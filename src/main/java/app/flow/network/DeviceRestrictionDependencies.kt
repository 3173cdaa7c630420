/*
 * Runs RestrictedBrandCheck on invoke and keeps the brand list it compares against.
 */
package app.flow.network

import app.di5.DispatchersProvider
import app.provider.ClockProvider

class DeviceRestrictionDependencies(
    val dispatchersProvider: DispatchersProvider,
    val deviceInfoProvider: ClockProvider
) : DeviceRestrictionInteractor {
    override suspend fun invoke() = RestrictedBrandCheck(this)()

    companion object{
        // Entries must stay lowercase, because the check lowercases the brand before comparing.
        val restrictedBrands = listOf("xiaomi", "poco","redmi")
    }
}
