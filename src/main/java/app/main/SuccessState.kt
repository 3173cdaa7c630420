/*
 * Creating state that carries a request id; toString prints it as Success.
 */
package app.main

import org.bridera.beltara.models.music.MusicRequestId

data class SuccessState(val itemId: MusicRequestId) : CreatingState {
    override fun toString(): String = "Success(itemId=$itemId)"
}
