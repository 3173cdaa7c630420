/*
 * Wraps a URL string in its own inline type, used for remote and local locations.
 */
package org.bridera.beltara.models.proof

@JvmInline value class ProofUrl(val value: String)
