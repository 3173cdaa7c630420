/*
 * Lists the three music generation modes: simple, custom and voice.
 */
package org.bridera.beltara.models.music

enum class MusicGenerationMode {
    SIMPLE,
    CUSTOM,
    VOICE
}
