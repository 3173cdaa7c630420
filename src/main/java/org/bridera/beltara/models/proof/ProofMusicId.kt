/*
 * Wraps a music identifier string in its own inline type.
 */
package org.bridera.beltara.models.proof

@JvmInline value class ProofMusicId(val value: String)
