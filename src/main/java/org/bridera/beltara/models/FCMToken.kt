package org.bridera.beltara.models

/**
 * Represents an FCM token.
 *
 * @property value The value of the FCM token.
 */
@JvmInline
value class FCMToken(val value: String)
