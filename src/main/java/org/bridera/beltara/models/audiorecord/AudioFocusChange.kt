/*
 * Two-state signal for audio focus: either Gain or Loss.
 */
package org.bridera.beltara.models.audiorecord

sealed interface AudioFocusChange {
    data object Gain : AudioFocusChange
    data object Loss : AudioFocusChange
}
