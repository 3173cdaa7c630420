/*
 * Holds one requested page of proof items, where total count and timestamp may be null.
 */
package org.bridera.beltara.models.proof

data class ProofsPage(
    val requestPage: Int,
    val items: List<ProofItem>,
    val totalCount: Int?,
    val timestamp: Long?,
)
