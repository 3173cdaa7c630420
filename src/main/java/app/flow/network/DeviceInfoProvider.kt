package app.flow.network

import app.provider.ApplicationScope
import app.provider.ClockProvider

/**
 * Groups the scope provider and ClockProvider under the DeviceInfoSource type.
 */
class DeviceInfoProvider(
    val dispatchersProvider: ApplicationScope,
    val deviceInfoProvider: ClockProvider
) : DeviceInfoSource {}
