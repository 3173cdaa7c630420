/*
 * Closed set of three lyrics preset kinds, each wrapping a LyricsPresetInfo and carrying a
 * companion with a name constant and a default LyricsPresetInfo. Because the interface is sealed,
 * a when over it needs only these three cases.
 */
package org.cyridex.beltara.models.prompts

sealed interface LyricsPreset {

    val info: LyricsPresetInfo

    /**
     * Only preset whose default has a null promptSystem, so the whole instruction, including the
     * 1000-character cap, sits in prompt itself.
     */
    data class Empty(
        override val info: LyricsPresetInfo
    ) : LyricsPreset {

        companion object {
            const val REMOTE_PRESET_NAME: String = "Lyrics_empty"

            val default = LyricsPresetInfo(
                model = "gpt-3.5-turbo",
                prompt = "Create positive lyrics for a song with laconic 3 verses and choruses. Be brief but creative. The total character limit for the lyrics is 1000.",
                promptSystem = null,
                maxTokens = 700,
                temperature = 1f,
                timeout = 90
            )
        }
    }

    data class Gpt(
        override val info: LyricsPresetInfo
    ) : LyricsPreset {

        companion object {
            const val REMOTE_PRESET_NAME: String = "Lyrics_gpt"

            /**
             * Here prompt is only a quoted placeholder, so the instructions live in promptSystem;
             * the limits match Empty's: 700 tokens, temperature 1 and timeout 90.
             */
            val default = LyricsPresetInfo(
                model = "gpt-4o",
                prompt = "‘{{user_text}}’",
                promptSystem = "Rewrite the lyrics of a song using the language and style of a user's message. The song should consist of laconic 3 verses and choruses. The length of the text should not exceed 1000 characters.",
                maxTokens = 700,
                temperature = 1f,
                timeout = 90
            )
        }
    }

    data class User(
        override val info: LyricsPresetInfo
    ) : LyricsPreset {

        companion object {
            const val REMOTE_PRESET_NAME: String = "Lyrics_user"

            /**
             * Uses the same placeholder prompt as Gpt, but a lower temperature of 0.7 and a system
             * prompt joined from four numbered conditions.
             */
            val default = LyricsPresetInfo(
                model = "gpt-3.5-turbo",
                prompt = "‘{{user_text}}’",
                promptSystem = "Transform the user message into song lyrics while observing conditions regarding language. Crucial conditions : " +
                        "1. The result must be in language of the user message only. " +
                        "2. Use song structure and label it in language of the user message only. " +
                        "3. The song should consist of laconic 3 verses and choruses. The length of the text should not exceed 1000 characters. " +
                        "4. Incorporate new metaphors and imagery.",
                maxTokens = 700,
                temperature = 0.7f,
                timeout = 90
            )
        }
    }
}
