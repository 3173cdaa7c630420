/*
 * Models the chosen lyrics preset as one of three variants, each carrying nullable info. Each
 * variant's companion holds a constant remote preset name for that variant.
 */
package org.bridera.beltara.models.prompts

sealed interface LyricsPreset {
    val info: LyricsPresetInfo?

    data class Empty(override val info: LyricsPresetInfo?) : LyricsPreset {
        companion object {
            const val REMOTE_PRESET_NAME = "Lyrics_empty"
        }
    }

    data class Gpt(override val info: LyricsPresetInfo?) : LyricsPreset {
        companion object {
            const val REMOTE_PRESET_NAME = "Lyrics_gpt"
        }
    }

    data class User(override val info: LyricsPresetInfo?) : LyricsPreset {
        companion object {
            const val REMOTE_PRESET_NAME = "Lyrics_user"
        }
    }
}
