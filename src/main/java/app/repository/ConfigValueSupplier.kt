/*
 * Reads one remote-config value, chosen by the integer id given at construction, through the
 * owning repository's remoteConfigDataSource, and turns the raw string or int into a typed app
 * model. Each call reads the config again, and JSON that fails to decode falls back to an empty
 * map instead of throwing.
 */
package app.repository

import kotlinx.serialization.decodeFromString
import org.bridera.beltara.models.abtest.EmbOnboardingVariant
import org.bridera.beltara.models.prompts.LyricsPreset
import org.bridera.beltara.models.prompts.LyricsPresetInfo
import org.bridera.beltara.models.prompts.LyricsPresets
import org.bridera.beltara.models.tutorials.TutorialVariant

private const val ID_ANSWER_PRESETS = 0
private const val ID_TUTORIAL = 1
private const val ID_VOICE = 2

/**
 * Any id other than 0, 1 or 2 falls into the onboarding branch, so a new id needs its own case
 * placed before the else.
 */
class ConfigValueSupplier(private val owner: AppConfigRepository, private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            ID_ANSWER_PRESETS -> {
                val dataSource = owner.remoteConfigDataSource
                val value = dataSource.remoteConfig.getString("andr_answer_presets")
                // A decode failure and a missing key both give null infos; for example, an empty
                // map yields three presets, each built with null.
                val presets = runCatching {
                    dataSource.json.decodeFromString<Map<String, LyricsPresetInfo>>(value)
                }.getOrNull() ?: emptyMap()
                LyricsPresets(
                    LyricsPreset.Empty(presets["Lyrics_empty"]),
                    LyricsPreset.User(presets["Lyrics_user"]),
                    LyricsPreset.Gpt(presets["Lyrics_gpt"])
                )
            }
            ID_TUTORIAL -> {
                val variantIndex = owner.remoteConfigDataSource.getInt("andr_ab_track_creation_tutorial")
                // The remote int is matched against enum ordinals, so reordering TutorialVariant
                // entries changes what each remote value selects, and an out-of-range value such
                // as -1 gives NONE.
                TutorialVariant.entries.firstOrNull { it.ordinal == variantIndex } ?: TutorialVariant.NONE
            }
            ID_VOICE -> {
                val dataSource = owner.remoteConfigDataSource
                val value = dataSource.remoteConfig.getString("andr_voice_text")
                runCatching {
                    dataSource.json.decodeFromString<Map<String, List<String>>>(value)
                }.getOrNull() ?: emptyMap<String, List<String>>()
            }
            else -> EmbOnboardingVariant.fromRemoteValue(owner.remoteConfigDataSource.getInt("andr_onb_prod"))
        }
    }
}
