/*
 * Kinds of review campaign; only Custom carries a URL or local path.
 */
package org.bridera.beltara.models.ratereview

sealed interface CampaignType {

    data object Native : CampaignType

    data class Custom(val url: String? = null, val localPath: String? = null) : CampaignType

    data object None : CampaignType
}
