package settings

import J.d_2
import androidx.compose.runtime.Composable
import h0.c0_2

class SettingsListContent(
    val items: List<SettingsSection>,
    val headerContent: c0_2,
    val onAction: () -> Unit,
    val onItemClick: (Any) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: d_2, index: Int) {
        // index must lie inside items or the lookup throws; buildGroups produces only these two
        // section kinds.
        when (val section = items[index]) {
            GeneralSectionMarker -> {
                BannerButton(headerContent, onAction)
            }
            is General -> {
                SettingsItemsList(section.groups, onItemClick)
            }
        }
    }
}
