package org.bridera.beltara.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadVocalData(
    @SerialName("vocal_name") val vocalName: String,
    val duration: Int
)
