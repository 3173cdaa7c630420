/*
 * Reports an audio focus request outcome as one of two singletons.
 */
package org.bridera.beltara.models.voice

sealed interface RequestAudioFocusResult {
    data object Denied : RequestAudioFocusResult
    data object Granted : RequestAudioFocusResult
}
