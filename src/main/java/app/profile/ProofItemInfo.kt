/*
 * One proof row entry: the track title, its image and the music id.
 */
package app.profile

import app.flow.message.ButtonIconModel
import app.flow.message.ImageComplex

data class ProofItemInfo(
        val trackName: ButtonIconModel,
        val image: ImageComplex,
        val musicId: String,
) {
    override fun toString(): String = "ProofItemInfoUi(trackName=$trackName, image=$image, musicId=$musicId)"
}
