/*
 * Holds a dispatchers provider and a clock provider as a DeviceInfoSource, without behavior.
 */
package app.flow.network

import app.di5.DispatchersProvider
import app.provider.ClockProvider

class DeviceInfoProvider(
    val dispatchersProvider: DispatchersProvider,
    val deviceInfoProvider: ClockProvider
) : DeviceInfoSource {}
