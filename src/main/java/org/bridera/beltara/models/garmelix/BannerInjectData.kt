/*
 * Serializable payload made of a nullable banner id and a nullable map whose values
 * BannerOptionDataSerializer decodes.
 */
package org.bridera.beltara.models.garmelix

import kotlinx.serialization.Serializable

@Serializable
data class BannerInjectData(
    val bannerId: String?,
    val inapps: Map<String, @Serializable(with = BannerOptionDataSerializer::class) BannerOptionData>?,
)
