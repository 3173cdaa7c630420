/*
 * Gives proof identifiers their own inline type so they cannot be mixed with other strings.
 */
package org.bridera.beltara.models.proof

@JvmInline value class ProofId(val value: String)
