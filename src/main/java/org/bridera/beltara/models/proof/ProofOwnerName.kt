/*
 * Wraps an owner name string in its own inline type.
 */
package org.bridera.beltara.models.proof

@JvmInline value class ProofOwnerName(val value: String)
