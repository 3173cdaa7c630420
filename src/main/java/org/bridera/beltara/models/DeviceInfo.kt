package org.bridera.beltara.models

/**
 * Represents the information of a device.
 *
 * @property osVersion The OS version of the device.
 * @property brand The brand of the device.
 * @property model The model of the device.
 */
data class DeviceInfo(
    val osVersion: String,
    val brand: String,
    val model: String
)
