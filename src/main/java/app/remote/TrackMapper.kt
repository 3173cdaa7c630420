/*
 * Converts track responses into MusicRequestStatus entries, dropping any whose status is null.
 * Error statuses are refined from metadata: a moderation failure gets its own status, and other
 * errors carry the error type value. The audio URL is kept only for complete tracks, and empty
 * optional strings become null. Generation mode comes from creationMode, or from isCustom when
 * creationMode is absent.
 */
package app.remote

import java.util.Calendar
import org.bridera.beltara.api.response.tracks.Metadata
import org.bridera.beltara.api.response.tracks.TrackResponse
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicPublicity
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicRequestStatus
import org.bridera.beltara.models.music.MusicStyle
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.music.MusicUserName

internal fun List<TrackResponse>.toMusicItems(): List<MusicRequestStatus> {
    return mapNotNull { response ->
        val errorType = response.metadata?.errorType
        // UNKNOWN is kept as Unknown; only a null status removes the response.
        var status: MusicRequestStatus.Status = when (response.status) {
            TrackResponse.Status.SUBMITTED -> MusicRequestStatus.Status.Submitted
            TrackResponse.Status.QUEUED -> MusicRequestStatus.Status.Queued
            TrackResponse.Status.STREAMING -> MusicRequestStatus.Status.Streaming
            TrackResponse.Status.COMPLETE -> MusicRequestStatus.Status.Complete
            TrackResponse.Status.ERROR -> MusicRequestStatus.Status.Error()
            TrackResponse.Status.UNKNOWN -> MusicRequestStatus.Status.Unknown
            null -> null
        } ?: return@mapNotNull null

        val isError = status is MusicRequestStatus.Status.Error
        // ERROR with ModerationFailure becomes ErrorModerationFailed. Any other error type, or
        // none, replaces the bare Error() with Error(errorType?.value), so missing metadata gives
        // Error(null).
        if (isError && errorType == Metadata.ErrorType.ModerationFailure) {
            status = MusicRequestStatus.Status.ErrorModerationFailed
        } else if (isError) {
            status = MusicRequestStatus.Status.Error(errorType?.value)
        }

        val runningSuccess = status == MusicRequestStatus.Status.Complete
        val inner = MusicRequestStatus(
            requestId = MusicRequestId(response.id),
            status = status,
            timestamp = response.timestamp?.toEpochMilliseconds()?.let {
                Calendar.getInstance().apply {
                    timeInMillis = it
                }
            },
            urlRemote = if (runningSuccess && !response.audioUrl.isNullOrEmpty()) {
                MusicUrl(
                    requireNotNull(response.audioUrl),
                )
            } else {
                null
            },
            previewUrlRemote = if (!response.imageLargeUrl.isNullOrEmpty()) {
                MusicUrl(requireNotNull(response.imageLargeUrl))
            } else {
                null
            },
            userName = response.userName?.takeIf { it.isNotEmpty() }
                ?.let { MusicUserName(it) },
            name = response.title?.takeIf { it.isNotEmpty() }?.let { MusicName(it) },
            lyrics = response.lyrics?.takeIf { it.isNotEmpty() }?.let { MusicLyrics(it) },
            style = response.genre?.takeIf { it.isNotEmpty() }?.let { MusicStyle(it) },
            desc = response.description?.takeIf { it.isNotEmpty() }
                ?.let { MusicDesc(it) },
            generationMode = response.creationMode?.uppercase()?.let {
                MusicItem.GenerationMode.valueOf(it)
            } ?: when (response.isCustom) {
                null -> MusicItem.GenerationMode.SIMPLE
                true -> MusicItem.GenerationMode.CUSTOM
                false -> MusicItem.GenerationMode.SIMPLE
            },
            publicity = response.isPublic?.let { MusicPublicity(it) } ?: MusicPublicity(false),
            playCount = response.playCount?.let { MusicPlayCount(it.toInt()) },
        )
        inner
    }
}
