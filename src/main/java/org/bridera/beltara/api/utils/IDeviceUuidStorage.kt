/*
 * Read-only source of the device UUID; DeviceUuidStorage creates and saves it.
 */
package org.bridera.beltara.api.utils

import org.bridera.beltara.api.model.DeviceUuid

interface IDeviceUuidStorage {
    val deviceUuid: DeviceUuid
}
