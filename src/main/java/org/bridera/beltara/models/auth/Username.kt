/*
 * Gives usernames their own type, separate from FirebaseUsername and String.
 */
package org.bridera.beltara.models.auth

@JvmInline
value class Username(val value: String)
