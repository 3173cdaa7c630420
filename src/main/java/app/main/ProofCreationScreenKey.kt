/*
 * Navigation key carrying one music request id, with a fixed toString label.
 */
package app.main

import org.bridera.beltara.models.music.MusicRequestId

data class ProofCreationScreenKey(val musicRequestId: MusicRequestId): ScreenKey {
    override fun toString(): String = "OpenProofCreationScreen(musicRequestId=$musicRequestId)"
}
