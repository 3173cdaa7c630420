package org.bridera.beltara.api.managers

import kotlinx.serialization.Serializable

/**
 * Serializable holder of only an expiry time; as a private top-level class, it is visible only
 * inside this file.
 */
@Serializable
private class EncryptMetaKey(
    val expTime: Long,
)
