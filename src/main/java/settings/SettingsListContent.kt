/*
 * Draws one lazy-list entry chosen by index. The marker section becomes a banner button driven by
 * headerContent and onAction, and a General section becomes a list of rows.
 */
package settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class SettingsListContent(
    val items: List<SettingsSection>,
    val headerContent: State<Boolean>,
    val onAction: () -> Unit,
    val onItemClick: (Any) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        when (val section = items[index]) {
            GeneralSectionMarker -> {
                BannerButton(headerContent, onAction)
            }
            is General -> {
                // Group boundaries are dropped here, so the rows show as one flat list in group
                // order.
                SettingsItemsList(section.groups.flatMap { it.items }, onItemClick)
            }
        }
    }
}
