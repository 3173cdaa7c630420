package app.profile

import app.flow.message.ButtonIconModel

data class ProofItemInfo(
        val trackName: ButtonIconModel,
        val image: RemoteImage,
        val musicId: String,
) {
    /**
     * Output is prefixed "ProofItemInfoUi", not the class name.
     */
    override fun toString(): String = "ProofItemInfoUi(trackName=$trackName, image=$image, musicId=$musicId)"
}
