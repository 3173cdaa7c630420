package org.bridera.beltara.api.managers

import kotlinx.serialization.Serializable

/**
 * Serializable holder of only an expiry time.
 */
@Serializable
internal class EncryptMetaKey(
    val expTime: Long,
)
