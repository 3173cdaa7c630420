/*
 * Analytics payload for saving a music item: menu source, launch placement, file type and
 * generation mode, plus optional description, lyrics and style values.
 */
package analytics.music

import app.analytics.events.FillType
import app.analytics.events.FileType
import app.analytics.events.GenerationMode
import app.analytics.events.LaunchSource
import app.analytics.events.MoreMenuSource
import app.analytics.events.StringValue

data class MusicItemSavingAnalytics(
    val source: MoreMenuSource,
    val placement: LaunchSource,
    val fileType: FileType,
    val descriptionType: FillType?,
    val lyricsType: FillType?,
    val musicStyle: StringValue?,
    val mode: GenerationMode,
)
