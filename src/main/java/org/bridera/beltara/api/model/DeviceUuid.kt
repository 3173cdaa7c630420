package org.bridera.beltara.api.model

/**
 * Unique identifier of the device.
 */
data class DeviceUuid(val value: String) {
    init {
        // An empty value fails construction with IllegalArgumentException.
        require(value.isNotEmpty()) { "uuid must never be empty" }
    }
}
