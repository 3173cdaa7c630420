/*
 * Fills a lazy list in a fixed order: the public musics header, told whether secondStatus has
 * entries, then a divider, the select-music header, one row per singer item, and a trailing
 * ListSpacer. Both state lists are read while the content is built.
 */
package app.audiorecord.work

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import org.bridera.beltara.models.audiorecord.RecordId
import panel.PanelState

class SingerListContent(
    private val firstStatus: State<List<SingerItemUi>>,
    private val secondStatus: State<List<*>>,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onSelect: () -> Unit,
    private val itemContent: (RecordId, String) -> Unit,
    private val spacing: Dp,
    private val playState: State<*>,
    private val selectState: State<PanelState>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            PublicMusicsHeader(secondStatus.value.isNotEmpty(), onEdit, onDelete)
        }
        scope.item(content = SingerListDivider)
        scope.item {
            SelectMusicHeader(onSelect)
        }
        val value = firstStatus.value
        // Rows are keyed by id, so ids must be unique, because Compose lazy lists throw on
        // duplicate keys.
        scope.items(value, key = { it.id }) { item ->
            SingerItemRow(item, itemContent)
        }
        scope.item {
            ListSpacer(spacing, playState, selectState)
        }
    }
}
