/*
 * Models a generation request's status as a closed hierarchy: an error with an optional type, a
 * moderation refusal, or a remote track state that is either still in progress or complete.
 * Because RequestState and RemoteTrackState are sealed, a when expression over them can be
 * exhaustive without an else branch, so adding a new state makes each such when name it.
 */
package app.main

import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicPublicity
import org.bridera.beltara.models.music.MusicStyle
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.music.MusicUserName

/** What the server says of a generation request, as MusicGenerationManager acts on it. */
sealed interface RequestState

/**
 * errorType may be null, so a handler needs a case for an error that has no type.
 */
data class ErrorState(val errorType: String?) : RequestState

data object ModerationFailedState : RequestState

/** The track's fields as the server has them, copied onto the stored item. */
sealed interface RemoteTrackState : RequestState {
    val previewUrlRemote: MusicUrl?
    val userName: MusicUserName?
    val name: MusicName?
    val style: MusicStyle?
    val desc: MusicDesc?
    val lyrics: MusicLyrics?
    val generationMode: MusicItem.GenerationMode
    /**
     * publicity and generationMode are never null here, unlike the other fields of a remote track.
     */
    val publicity: MusicPublicity
    val playCount: MusicPlayCount?
}

data class InProgressState(
    override val previewUrlRemote: MusicUrl?,
    override val userName: MusicUserName?,
    override val name: MusicName?,
    override val style: MusicStyle?,
    override val desc: MusicDesc?,
    override val lyrics: MusicLyrics?,
    override val generationMode: MusicItem.GenerationMode,
    override val publicity: MusicPublicity,
    override val playCount: MusicPlayCount?,
) : RemoteTrackState

/**
 * Only CompleteState carries a non-null urlRemote for the finished track; InProgressState has at
 * most the preview URL.
 */
data class CompleteState(
    val urlRemote: MusicUrl,
    override val previewUrlRemote: MusicUrl?,
    override val userName: MusicUserName?,
    override val name: MusicName?,
    override val style: MusicStyle?,
    override val desc: MusicDesc?,
    override val lyrics: MusicLyrics?,
    override val generationMode: MusicItem.GenerationMode,
    override val publicity: MusicPublicity,
    override val playCount: MusicPlayCount?,
) : RemoteTrackState
