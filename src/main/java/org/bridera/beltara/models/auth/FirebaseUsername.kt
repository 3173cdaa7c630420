/*
 * Types Firebase names apart from Username and plain String values.
 */
package org.bridera.beltara.models.auth

@JvmInline
value class FirebaseUsername(val value: String)
