package app.device

import app.contracts.DeviceInfoContract
import app.platform.DeviceInfoProvider

/** The device info as KoinDefinitionFactory 4 builds it over the display info provider; nothing reads a member of it. */
class DeviceInfoRepository(val deviceInfoProvider: DeviceInfoProvider) : DeviceInfoContract
