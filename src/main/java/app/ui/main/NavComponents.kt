/*
 * Compose building blocks for the bottom navigation bar. tabBar reads the current back-stack entry
 * and the tab list from State objects, so it recomposes when either changes. It renders one
 * BottomNavigationItem per tab and highlights the tab whose route matches the current destination.
 * Clicks are passed back through onItemClicked. CoverTab gets its icon from drawIcon with a
 * coverBadge overlay, MusicLibraryTab can show a counter chip through accessRow, and the two
 * TextStyle constants set the label and badge typography.
 */
package app.ui.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.flow.message.TextFactory
import app.flow.profile.CoverTab
import app.flow.profile.ExploreTab
import app.flow.profile.GenerationTab
import app.flow.profile.MusicLibraryTab
import app.flow.profile.Tab
import app.flow.profile.SettingsTab
import app.uikit.text.StyledText
import app.uikit.theme.AppTheme
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing

/**
 * Navigation components
 */

@JvmField
val navLabelStyle: TextStyle = TextStyle.Default.copy(
    fontSize = 10.sp,
    fontWeight = FontWeight.Medium,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamily.SansSerif
)

/**
 * Style for the badge text drawn by coverBadge, smaller than the 10 sp navigation labels.
 */
@JvmField
val coverBadgeStyle: TextStyle = TextStyle.Default.copy(
    fontSize = 6.sp,
    fontWeight = FontWeight.SemiBold,
    fontStyle = FontStyle.Normal,
    fontFamily = FontFamily.SansSerif,
    letterSpacing = 0.sp
)

/**
 * Draws a small chip with fixed resource text. The 28 dp start padding comes before the
 * backgrounds, so it moves the chip rather than filling a larger area. The opaque background fill
 * is laid first and the 60% accent goes over it, so the tint does not depend on what lies
 * underneath. The border in background colour separates the chip from the icon.
 */
@Composable
fun coverBadge(
    modifier: Modifier
) {
    val colors = LocalColors.current
    val shapes = LocalShapes.current
    // The final 4.5 dp horizontal padding is last in the chain, so it sits inside the filled,
    // bordered area and widens the chip around the text.
    StyledText(
        text = StringResource(2131951745),
        modifier = modifier
            .padding(start = 28.dp)
            .background(colors.background, shapes.corner4)
            .background(colors.accent.copy(alpha = 0.6f), shapes.corner4)
            .border(BorderStroke(1.5.dp, colors.background), shapes.corner4)
            .padding(horizontal = 4.5.dp),
        color = colors.textPrimary,
        textAlign = TextAlign.Center,
        style = coverBadgeStyle
    )
}

@Composable
fun tabBar(
    tabStackState: State<NavBackStackEntry?>,
    itemsState: State<List<Tab>>,
    onItemClicked: (Tab) -> Unit
) {
    BottomNavigation(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalSpacing.current.defaultBottomBarHeight)
            .clip(LocalShapes.current.corner16Top),
        backgroundColor = LocalColors.current.background
    ) {
        // Null before any destination exists. In that case no tab whose route is non-null counts
        // as selected.
        val currentRoute = tabStackState.value?.destination?.route
        // Style shared by the item labels
        val labelStyle = remember { mutableStateOf(navLabelStyle) }
        for (item in itemsState.value) {
            val selected = currentRoute == item.route
            // Test tag for each known tab type; any other Tab subtype gets an empty tag.
            val contentDescription = when (item) {
                is GenerationTab -> "bottom_nav_generation"
                is ExploreTab -> "bottom_nav_explore"
                is CoverTab -> "bottom_nav_cover"
                is MusicLibraryTab -> "bottom_nav_library"
                is SettingsTab -> "bottom_nav_settings"
                else -> ""
            }
            // The icon and the label share one rule: accent colour when selected, primary text
            // colour at half opacity otherwise.
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    onItemClicked.invoke(item)
                },
                icon = {
                    if (item is CoverTab) {
                        // CoverTab is drawn by drawIcon, which adds the badge overlay and a
                        // minimum width.
                        drawIcon(
                            tab = item,
                            selected = selected
                        )
                    } else {
                        Box {
                            Icon(
                                imageVector = ImageVector.vectorResource(item.iconRes),
                                contentDescription = stringResource(item.titleRes),
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .padding(top = LocalSpacing.current.margin4)
                                    .padding(horizontal = LocalSpacing.current.margin4),
                                tint = if (selected) {
                                    LocalColors.current.accent
                                } else {
                                    LocalColors.current.textPrimary.copy(alpha = 0.5f)
                                }
                            )
                            // A chip appears only for a positive counter; zero or less shows
                            // nothing. For example, counter 3 shows "3" at the icon box's top-end
                            // corner.
                            if (item is MusicLibraryTab) {
                                val counter = item.counter
                                if (counter > 0) {
                                    accessRow(
                                        modifier = Modifier.align(Alignment.TopEnd),
                                        text = TextFactory.fromString(counter.toString())
                                    )
                                }
                            }
                        }
                    }
                },
                modifier = Modifier
                    .testTag(contentDescription)
                    .padding(top = LocalSpacing.current.margin4),
                label = {
                    Text(
                        text = stringResource(item.titleRes),
                        color = if (selected) {
                            LocalColors.current.accent
                        } else {
                            LocalColors.current.textPrimary.copy(alpha = 0.5f)
                        },
                        style = labelStyle.value
                    )
                }
            )
        }
    }
}

/**
 * Draws the tab icon with the same tint rule as the other tabs, inside a Box at least 52 dp wide,
 * with the cover badge laid over it.
 */
@Composable
fun drawIcon(
    tab: Tab,
    selected: Boolean,
) {
    Box(modifier = Modifier.widthIn(min = 52.dp)) {
        Icon(
            imageVector = ImageVector.vectorResource(tab.iconRes),
            contentDescription = stringResource(tab.titleRes),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = LocalSpacing.current.margin4)
                .padding(horizontal = LocalSpacing.current.margin4),
            tint = if (selected) {
                LocalColors.current.accent
            } else {
                LocalColors.current.textPrimary.copy(alpha = 0.5f)
            }
        )
        // Added after the icon, so it draws on top. TopCenter alignment plus coverBadge's 28 dp
        // start padding places it to the right of the icon's centre.
        coverBadge(Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Counter chip built like coverBadge, with an opaque background under a 50% accent and a 1 dp
 * background-coloured border. It reads theme values through AppTheme and takes its text from the
 * caller.
 */
@Composable
fun accessRow(
    modifier: Modifier,
    text: ButtonIconModel
) {
    StyledText(
        text = text,
        modifier = modifier
            .background(AppTheme.colors.background, AppTheme.shapes.corner4)
            .background(AppTheme.colors.accent.copy(alpha = 0.5f), AppTheme.shapes.corner4)
            .border(BorderStroke(1.dp, AppTheme.colors.background), AppTheme.shapes.corner4)
            .padding(horizontal = AppTheme.spacing.margin4, vertical = 1.dp),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.roboto10Bold.copy(fontWeight = FontWeight.Bold)
    )
}
