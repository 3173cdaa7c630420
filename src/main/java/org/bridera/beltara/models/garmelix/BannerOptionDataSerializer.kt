/*
 * Picks which BannerOptionData subtype decodes a JSON object by checking which keys the object
 * contains, before any of its fields are read.
 */
package org.bridera.beltara.models.garmelix

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object BannerOptionDataSerializer : JsonContentPolymorphicSerializer<BannerOptionData>(BannerOptionData::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BannerOptionData> {
        val jsonObject = element.jsonObject
        return when {
            // The order of checks matters: an object with both "introductory" and "price" decodes
            // as SubsIntroductory, and an object with none of the three keys throws
            // IllegalArgumentException.
            jsonObject.containsKey("introductory") -> BannerOptionData.SubsIntroductory.serializer()

            jsonObject.containsKey("duration") -> BannerOptionData.Subs.serializer()
            jsonObject.containsKey("price") -> BannerOptionData.Inapp.serializer()

            else -> throw IllegalArgumentException("cannot parse $jsonObject")
        }
    }
}
