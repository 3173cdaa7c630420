/*
 * Holds one serializable expiry time, visible only within this file.
 */
package org.cyridex.beltara.api.managers

import kotlinx.serialization.Serializable

@Serializable
private class EncryptMetaKey(val expTime: Long)
