/*
 * Pairs a username with a consent flag defaulting to null.
 */
package org.bridera.beltara.models.auth

data class ProfileRemote(val username: Username, val coverConsentAgree: Boolean? = null)
