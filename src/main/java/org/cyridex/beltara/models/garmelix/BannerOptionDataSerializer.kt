/*
 * Picks the BannerOptionData subtype that decodes a JSON object by checking which keys the object
 * holds, with no type field involved.
 */
package org.cyridex.beltara.models.garmelix

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object BannerOptionDataSerializer : JsonContentPolymorphicSerializer<BannerOptionData>(BannerOptionData::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BannerOptionData> = when {
        // This check runs first because a subscription may also carry a price, so an object with
        // both keys decodes as Subs and one with neither is rejected.
        element.jsonObject.containsKey("duration") -> BannerOptionData.Subs.serializer()
        element.jsonObject.containsKey("price") -> BannerOptionData.Inapp.serializer()
        else -> throw IllegalArgumentException("cannot parse ${element.jsonObject}")
    }
}
