/*
 * Wraps a country code string in its own inline type, distinct from other strings.
 */
package org.bridera.beltara.models.proof

@JvmInline value class ProofCountryCode(val value: String)
