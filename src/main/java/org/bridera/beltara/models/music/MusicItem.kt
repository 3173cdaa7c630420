/*
 * Holds one music generation record and derives display values from it. It builds a subtitle from
 * style and description, and a title from the name or else from cleaned lyrics. It also counts
 * minutes elapsed since the record's timestamp and picks the URLs to play: library items prefer
 * their local copy, explore items use only the remote one.
 */
package org.bridera.beltara.models.music

import java.util.Calendar
import org.bridera.beltara.models.proof.ProofItem

data class MusicItem(

    val generationId: MusicGenerationId? = null,

    val requestId: MusicRequestId,
    val timestamp: Calendar,

    val userName: MusicUserName? = null,
    val name: MusicName? = null,
    val lyrics: MusicLyrics? = null,
    val style: MusicStyle? = null,
    val desc: MusicDesc? = null,

    val generationMode: GenerationMode,
    val publicity: MusicPublicity = MusicPublicity(false),

    val playCount: MusicPlayCount? = null,

    val previewUrlRemote: MusicUrl? = null,
    val previewUrlLocal: MusicUrl? = null,

    val status: Status,

    val urlRemote: MusicUrl? = null,
    val urlLocal: MusicUrl? = null,

    val proofId: MusicProofId? = null,
    val proofItem: ProofItem? = null,
    val isFast: Boolean = false,
    val countRequests: MusicCountRequests = MusicCountRequests(0L),
    val lyricsInputFillType: InputFillType = InputFillType.EMPTY,
    val descInputFillType: InputFillType = InputFillType.EMPTY,

    val source: Source,
) {
    companion object {
        /**
         * Order matters: "Chorus :" is removed before "Chorus", otherwise a stray " :" would
         * remain.
         */
        private val lyricsSpecialTags = listOf("Verse 1:", "Verse 2:", "Chorus :", "[Verse]", "Chorus")
    }

    fun getMinutesBetween(nowTime: Calendar): Long {
        val diffInMs = nowTime.timeInMillis - timestamp.timeInMillis
        // Integer division truncates, so 119,999 ms gives 1, and a nowTime earlier than timestamp
        // gives a negative count.
        return (diffInMs / (1000 * 60))
    }

    val descVisual: String get() {
        val stylePart = style?.value ?: ""
        val descPart = desc?.value ?: ""

        // Style "Pop" with no description yields "Pop " with a trailing space; an empty style
        // yields the description alone.
        return if (stylePart.isEmpty()) descPart
               else "$stylePart $descPart"
    }

    // Builds a title from the lyrics: section tags and line breaks removed, trimmed, at most 40 chars
    private fun toMusicName(text: MusicLyrics?): MusicName? {
        if (text == null) return null
        var _text = text.value
        (lyricsSpecialTags + "\n").forEach {
            _text = _text.replace(it, "")
        }
        // Removing "\n" joins lines with no space, so "Verse 1:\nHi\nYou" becomes "HiYou".
        return MusicName(_text.trim().take(40))
    }


    val nameVisual: String get() {
        val value = when {
            // A name made only of spaces still wins here, because only null or empty falls through
            // to the lyrics.
            !name?.value.isNullOrEmpty() -> name
            !lyrics?.value.isNullOrEmpty() -> toMusicName(lyrics)
            else -> null
        }

        // Gives "" when neither name nor lyrics has text.
        return value?.value.orEmpty()
    }

    /**
     * Computed once at construction, so copy() must be used to refresh it after playCount changes.
     */
    val viewed: Boolean = (playCount?.value ?: 0) > 0

    val isSuccessDownload = status == Status.DOWNLOAD_TRACKS_SUCCESSFULLY

    /**
     * This when is exhaustive over Source, so a new Source value needs a branch here and in url.
     */
    val previewUrl: MusicUrl? get() = when (source) {
        Source.LIBRARY -> previewUrlLocal ?: previewUrlRemote
        Source.EXPLORE -> previewUrlRemote
    }

    val url: MusicUrl? get() = when (source) {
        Source.LIBRARY -> urlLocal ?: urlRemote
        Source.EXPLORE -> urlRemote
    }

    val isCover: Boolean get() = generationMode == GenerationMode.COVER

    enum class GenerationMode {
        SIMPLE, CUSTOM, VOICE, COVER
    }

    enum class Status {
        NOT_PROCESSED,
        REQUEST_STARTED,
        REQUEST_SUCCESSFULLY,
        RESULTS_SAVED,
        DOWNLOADING_TRACKS,
        DOWNLOAD_TRACKS_SUCCESSFULLY,

        TRASH,
        ERROR_MODERATION_FAILED,
        HIDDEN
    }

    enum class InputFillType {
        EMPTY, RANDOM, CUSTOM
    }

    enum class Source {
        LIBRARY, EXPLORE
    }
}
