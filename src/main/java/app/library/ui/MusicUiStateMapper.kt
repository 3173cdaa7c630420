/*
 * Builds one MusicItemUi per library row from that row, the current calendar and the player state.
 * CombineFlowsSuspend hands mapItems to combine, so the whole list is rebuilt whenever the rows,
 * the calendar or the player state emits. Feature flags and processing texts are read from the
 * owner.
 */
package app.library.ui

import androidx.lifecycle.ViewModel
import app.main.ControllerMusicState
import app.main.PlayerStatus
import java.util.Calendar
import kotlin.math.abs
import org.bridera.beltara.models.featureflag.FeatureFlagKeys
import org.bridera.beltara.models.music.MusicItem
import org.bridera.beltara.models.music.MusicUrl
import app.flow.message.EmptyText
import app.flow.message.TextFactory

/**
 * Maps library rows together with the player state into [MusicItemUi] models.
 */
class MusicUiStateMapper(private val owner: ViewModel) {

    /** Maps raw [MusicItem] rows to [MusicItemUi] with per-row playback state resolution. */
    suspend fun mapItems(
        pair: Pair<List<MusicItem>, Calendar>,
        model: ControllerMusicState
    ): List<MusicItemUi> {
        // The owner must be a LibraryViewModel; any other ViewModel throws ClassCastException here
        // on every call.
        val libraryViewModel = owner as LibraryViewModel
        val (items, nowCalendar) = pair
        val isCurrentlyPlaying: Boolean = model.playerState == PlayerStatus.PLAYING
        // A row counts as playing only if the player is PLAYING and the row's url equals this url,
        // so a null currentEpisode leaves every row not playing.
        val currentUrl: MusicUrl? = model.currentEpisode?.url

        return items.map { item ->
            val isItemPlaying: Boolean = isCurrentlyPlaying &&
                    currentUrl != null &&
                    item.url == currentUrl

            // userName needs TRACK_PUBLICITY_FEATURE; playCount additionally needs the row to be
            // downloaded and viewed, otherwise both fall back to EmptyText.
            MusicItemUi(
                id = item.requestId.value,
                title = TextFactory.fromText(item.nameVisual),
                desc = TextFactory.fromText(
                    buildString {
                        item.style?.let { append(it.value) }
                        item.desc?.let { desc ->
                            val descString = desc.value
                            if (descString.isNotEmpty()) {
                                // The separator needs both a non-empty style and a non-empty desc:
                                // "rock" with "calm" gives "rock, calm", a null style with "calm"
                                // gives "calm", and "rock" with an empty desc gives "rock".
                                if (!item.style?.value.isNullOrEmpty()) append(", ")
                                append(descString)
                            }
                        }
                    }
                ),
                userName = if (libraryViewModel.featureFlagInteractor
                        .isEnabled(FeatureFlagKeys.TRACK_PUBLICITY_FEATURE)
                ) TextFactory.fromText(item.userName?.value) else EmptyText,
                playCount = if (libraryViewModel.featureFlagInteractor
                            .isEnabled(FeatureFlagKeys.TRACK_PUBLICITY_FEATURE) &&
                        item.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY &&
                        item.viewed
                ) TextFactory.fromText(item.playCount?.formatToK()) else EmptyText,
                image = TextFactory.fromImageUrl(item.previewUrl?.value),
                status = LibraryViewModel.toUiStatus(item, isItemPlaying),
                // Processing items show the minutes left until 15 minutes have passed
                processingText = if (LibraryViewModel.toUiStatus(item, isItemPlaying) == LibraryItemStatus.PROCESSING) {
                    // Example: 4 minutes gives abs(4 - 15) = 11 in the processing format, while 15
                    // or more selects the almost-ready text; a negative value such as -2 also
                    // takes the first branch and yields 17.
                    val minutes = item.getMinutesBetween(nowCalendar)
                    val processingTexts = libraryViewModel.processingTexts
                    if (minutes < 15L) {
                        TextFactory.fromText(
                            String.format(
                                processingTexts.processing,
                                abs(minutes - 15)
                            )
                        )
                    } else TextFactory.fromText(processingTexts.processingAlmostReady)
                } else {
                    // Every row whose status is not PROCESSING gets EmptyText.
                    EmptyText
                },
                dotsVisible = item.status == MusicItem.Status.DOWNLOAD_TRACKS_SUCCESSFULLY,
                hasProof = item.proofItem?.isAvailable == true,
                isCover = item.generationMode == MusicItem.GenerationMode.COVER
            )
        }
    }
}
