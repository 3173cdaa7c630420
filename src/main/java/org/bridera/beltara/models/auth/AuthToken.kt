/*
 * Types a raw token string; inline class usually avoids boxing.
 */
package org.bridera.beltara.models.auth

@JvmInline
value class AuthToken(val value: String)
