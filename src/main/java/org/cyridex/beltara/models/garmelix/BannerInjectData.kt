package org.cyridex.beltara.models.garmelix

import kotlinx.serialization.Serializable

/**
 * Both fields are nullable, so consumers must handle an absent banner id or option map.
 */
@Serializable
data class BannerInjectData(
    val bannerId: String?,
    // Map values are encoded with the custom banner option serializer
    val inapps: Map<String, @Serializable(with = BannerOptionDataSerializer::class) BannerOptionData>?
)
