/*
 * Converts music entries between the domain MusicItem and the database classes MusicItemDb and
 * MusicItemWithProof, in both directions. Enum mappers pair constants of the same name. Wrapped
 * fields are unwrapped with .value on the way to the database and rewrapped with ?.let on the way
 * back, so a null stays null in both directions. The read mappers call the enum mappers for each
 * enum field and set source to LIBRARY, and only the proof-joined read fills proofItem.
 */
package beltara.coroutines

import org.bridera.beltara.database.model.MusicItemDb
import org.bridera.beltara.database.model.MusicItemWithProof
import org.bridera.beltara.models.music.MusicCountRequests
import org.bridera.beltara.models.music.MusicDesc
import org.bridera.beltara.models.music.MusicGenerationId
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicLyrics
import org.bridera.beltara.models.music.MusicName
import org.bridera.beltara.models.music.MusicPlayCount
import org.bridera.beltara.models.music.MusicPublicity
import org.bridera.beltara.models.music.MusicRequestId
import org.bridera.beltara.models.music.MusicStyle
import org.bridera.beltara.models.music.MusicUrl
import org.bridera.beltara.models.music.MusicUserName
import app.proof.toProofItem

/**
 * Each enum mapper is a when expression with no else branch. Adding a constant to either side's
 * enum therefore stops compilation until a matching branch is added here and in the reverse
 * mapper.
 */
fun MusicItem.GenerationMode.toDbGenerationMode(): MusicItemDb.GenerationMode = when (this) {
    MusicItem.GenerationMode.SIMPLE ->  MusicItemDb.GenerationMode.SIMPLE
    MusicItem.GenerationMode.CUSTOM ->  MusicItemDb.GenerationMode.CUSTOM
    MusicItem.GenerationMode.VOICE ->   MusicItemDb.GenerationMode.VOICE
    MusicItem.GenerationMode.COVER ->   MusicItemDb.GenerationMode.COVER
}

/**
 * Applied separately to lyricsInputFillType and descInputFillType in toDbItem.
 */
fun MusicItem.InputFillType.toDbInputFillType(): MusicItemDb.InputFillType = when (this) {
    MusicItem.InputFillType.EMPTY ->    MusicItemDb.InputFillType.EMPTY
    MusicItem.InputFillType.RANDOM ->   MusicItemDb.InputFillType.RANDOM
    MusicItem.InputFillType.CUSTOM ->   MusicItemDb.InputFillType.CUSTOM
}

/**
 * Statuses map name for name, and none is merged or dropped, so TRASH and HIDDEN, for example,
 * stay distinct after a write.
 */
fun MusicItem.Status.toDbStatus(): MusicItemDb.Status = when (this) {
    MusicItem.Status.NOT_PROCESSED ->                   MusicItemDb.Status.NOT_PROCESSED
    MusicItem.Status.REQUEST_STARTED ->                 MusicItemDb.Status.REQUEST_STARTED
    MusicItem.Status.REQUEST_SUCCESSFULLY ->            MusicItemDb.Status.REQUEST_SUCCESSFULLY
    MusicItem.Status.RESULTS_SAVED ->                   MusicItemDb.Status.RESULTS_SAVED
    MusicItem.Status.DOWNLOADING_TRACKS ->              MusicItemDb.Status.DOWNLOADING_TRACKS
    MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY ->    MusicItemDb.Status.DOWNLOAD_TRACKS_SUCCESSFULLY
    MusicItem.Status.TRASH ->                           MusicItemDb.Status.TRASH
    MusicItem.Status.ERROR_MODERATION_FAILED ->         MusicItemDb.Status.ERROR_MODERATION_FAILED
    MusicItem.Status.HIDDEN ->                          MusicItemDb.Status.HIDDEN
}

/**
 * Nullable wrappers become null columns through ?.value, while requestId, publicity and
 * countRequests are read with a plain .value and so always store a value. No source is written and
 * toModelItem sets no proofId or proofItem. An item whose source is anything but LIBRARY therefore
 * comes back as LIBRARY after a write followed by toModelItem, and its proof fields fall back to
 * MusicItem's defaults.
 */
fun MusicItem.toDbItem(): MusicItemDb = MusicItemDb(
    generationId = generationId?.value,
    requestId = requestId.value,
    timestamp = timestamp,
    userName = userName?.value,
    name = name?.value,
    lyrics = lyrics?.value,
    style = style?.value,
    desc = desc?.value,
    generationMode = generationMode.toDbGenerationMode(),
    isPublic = publicity.value,
    playCount = playCount?.value,
    previewUrlRemote = previewUrlRemote?.value,
    previewUrlLocal = previewUrlLocal?.value,
    status = status.toDbStatus(),
    urlRemote = urlRemote?.value,
    urlLocal = urlLocal?.value,
    proofId = proofId?.value,
    isFast = isFast,
    countRequests = countRequests.value,
    lyricsInputFillType = lyricsInputFillType.toDbInputFillType(),
    descInputFillType = descInputFillType.toDbInputFillType()
)

/**
 * Reverse of toDbGenerationMode; the two must stay in step so that a value written and read back
 * keeps its constant.
 */
fun MusicItemDb.GenerationMode.toModelGenerationMode(): MusicItem.GenerationMode = when (this) {
    MusicItemDb.GenerationMode.SIMPLE ->    MusicItem.GenerationMode.SIMPLE
    MusicItemDb.GenerationMode.CUSTOM ->    MusicItem.GenerationMode.CUSTOM
    MusicItemDb.GenerationMode.VOICE ->     MusicItem.GenerationMode.VOICE
    MusicItemDb.GenerationMode.COVER ->     MusicItem.GenerationMode.COVER
}

/**
 * Reverse of toDbInputFillType, applied to both fill-type columns on read.
 */
fun MusicItemDb.InputFillType.toModelInputFillType(): MusicItem.InputFillType = when (this) {
    MusicItemDb.InputFillType.EMPTY ->      MusicItem.InputFillType.EMPTY
    MusicItemDb.InputFillType.RANDOM ->     MusicItem.InputFillType.RANDOM
    MusicItemDb.InputFillType.CUSTOM ->     MusicItem.InputFillType.CUSTOM
}

/**
 * Reverse of toDbStatus: a stored status is returned unchanged, so an item saved as
 * DOWNLOADING_TRACKS is read back as DOWNLOADING_TRACKS.
 */
fun MusicItemDb.Status.toModelStatus(): MusicItem.Status = when (this) {
    MusicItemDb.Status.NOT_PROCESSED ->                 MusicItem.Status.NOT_PROCESSED
    MusicItemDb.Status.REQUEST_STARTED ->               MusicItem.Status.REQUEST_STARTED
    MusicItemDb.Status.REQUEST_SUCCESSFULLY ->          MusicItem.Status.REQUEST_SUCCESSFULLY
    MusicItemDb.Status.RESULTS_SAVED ->                 MusicItem.Status.RESULTS_SAVED
    MusicItemDb.Status.DOWNLOADING_TRACKS ->            MusicItem.Status.DOWNLOADING_TRACKS
    MusicItemDb.Status.DOWNLOAD_TRACKS_SUCCESSFULLY ->  MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY
    MusicItemDb.Status.TRASH ->                         MusicItem.Status.TRASH
    MusicItemDb.Status.ERROR_MODERATION_FAILED ->       MusicItem.Status.ERROR_MODERATION_FAILED
    MusicItemDb.Status.HIDDEN ->                        MusicItem.Status.HIDDEN
}

/**
 * Builds the domain item from a plain row. Each nullable column is wrapped only when present, so a
 * null lyrics column gives lyrics = null rather than a wrapper around null. proofItem and proofId
 * are not passed, so MusicItem's defaults apply, and source is fixed to LIBRARY whatever it was
 * before the item was stored.
 */
fun MusicItemDb.toModelItem(): MusicItem = MusicItem(
    generationId =          generationId?.let { MusicGenerationId(it) },
    requestId =             MusicRequestId(requestId),
    timestamp =             timestamp,
    userName =              userName?.let { MusicUserName(it) },
    name =                  name?.let { MusicName(it) },
    lyrics =                lyrics?.let { MusicLyrics(it) },
    style =                 style?.let { MusicStyle(it) },
    desc =                  desc?.let { MusicDesc(it) },
    generationMode =        generationMode.toModelGenerationMode(),
    publicity =             MusicPublicity(isPublic),
    playCount =             playCount?.let { MusicPlayCount(it) },
    previewUrlRemote =      previewUrlRemote?.let { MusicUrl(it) },
    previewUrlLocal =       previewUrlLocal?.let { MusicUrl(it) },
    status =                status.toModelStatus(),
    urlRemote =             urlRemote?.let { MusicUrl(it) },
    urlLocal =              urlLocal?.let { MusicUrl(it) },
    isFast =                isFast,
    countRequests =         MusicCountRequests(value = countRequests),
    lyricsInputFillType =   lyricsInputFillType.toModelInputFillType(),
    descInputFillType =     descInputFillType.toModelInputFillType(),
    source =                MusicItem.Source.LIBRARY
)

/**
 * Same assignments as toModelItem, plus proofItem converted from the joined proof through
 * toProofItem; when proof is null, proofItem is null. Any change to the column list has to be made
 * in both read mappers, since they repeat the same field mapping.
 */
fun MusicItemWithProof.toModelItemWithProof(): MusicItem = MusicItem(
    generationId =          generationId?.let { MusicGenerationId(it) },
    requestId =             MusicRequestId(requestId),
    timestamp =             timestamp,
    userName =              userName?.let { MusicUserName(it) },
    name =                  name?.let { MusicName(it) },
    lyrics =                lyrics?.let { MusicLyrics(it) },
    style =                 style?.let { MusicStyle(it) },
    desc =                  desc?.let { MusicDesc(it) },
    generationMode =        generationMode.toModelGenerationMode(),
    publicity =             MusicPublicity(isPublic),
    playCount =             playCount?.let { MusicPlayCount(it) },
    previewUrlRemote =      previewUrlRemote?.let { MusicUrl(it) },
    previewUrlLocal =       previewUrlLocal?.let { MusicUrl(it) },
    status =                status.toModelStatus(),
    urlRemote =             urlRemote?.let { MusicUrl(it) },
    urlLocal =              urlLocal?.let { MusicUrl(it) },
    proofItem =             proof?.toProofItem(),
    isFast =                isFast,
    countRequests =         MusicCountRequests(value = countRequests),
    lyricsInputFillType =   lyricsInputFillType.toModelInputFillType(),
    descInputFillType =     descInputFillType.toModelInputFillType(),
    source =                MusicItem.Source.LIBRARY
)
