package app.analytics

import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicStyle

// The values the track events carry, read off the stored track.

fun toAnalyticsFillType(fillType: MusicItem.InputFillType): String = when (fillType) {
    MusicItem.InputFillType.EMPTY -> "empty"
    MusicItem.InputFillType.RANDOM -> "random"
    MusicItem.InputFillType.CUSTOM -> "custom"
}

fun toAnalyticsStyle(style: MusicStyle?): String? = style?.value

fun toAnalyticsGenerationMode(mode: MusicItem.GenerationMode): String = when (mode) {
    MusicItem.GenerationMode.SIMPLE -> "simple"
    MusicItem.GenerationMode.CUSTOM -> "custom"
    MusicItem.GenerationMode.VOICE -> "voice"
    MusicItem.GenerationMode.COVER -> "cover"
}

/** Whole seconds from the request to the received track. */
fun toAnalyticsDuration(durationMillis: Long): Int = (durationMillis / 1000L).toInt()
