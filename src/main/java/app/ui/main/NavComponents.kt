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
import app.flow.message.ResourceText
import app.flow.message.StringResource
import app.flow.message.TextFactory
import app.flow.profile.CoverTab
import app.flow.profile.ExploreTab
import app.flow.profile.GenerationTab
import app.flow.profile.MusicLibraryTab
import app.flow.profile.NavTab
import app.flow.profile.SettingsTab
import app.uikit.text.AppText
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
 * 6sp text fits the small badge drawn over the cover tab icon.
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
 * The opaque background goes under the 60% accent so the badge looks the same over any icon. The
 * border, in the background colour, sets it apart from the icon. The start padding comes before
 * the backgrounds, so it shifts the badge off centre without being filled.
 */
@Composable
fun coverBadge(
    modifier: Modifier
) {
    val colors = LocalColors.current
    val shapes = LocalShapes.current
    AppText(
        text = ResourceText(2131951745),
        modifier = modifier
            .padding(start = 28.dp)
            .background(colors.background, shapes.badge)
            .background(colors.accent.copy(alpha = 0.6f), shapes.badge)
            .border(BorderStroke(1.5.dp, colors.background), shapes.badge)
            .padding(horizontal = 4.5.dp),
        color = colors.text,
        textAlign = TextAlign.Center,
        style = coverBadgeStyle
    )
}

@Composable
fun tabBar(
    tabStackState: MutableState<NavBackStackEntry?>,
    itemsState: MutableState<List<NavTab>>,
    onItemClicked: (NavTab) -> Unit
) {
    BottomNavigation(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalSpacing.current.bottomNavHeight)
            .clip(LocalShapes.current.bottomBar),
        backgroundColor = LocalColors.current.background
    ) {
        // Null when there is no back stack entry, and then no tab shows as selected.
        val currentRoute = tabStackState.value?.destination?.route
        // Style shared by the item labels
        val labelStyle = remember { mutableStateOf(navLabelStyle) }
        for (item in itemsState.value) {
            val selected = currentRoute == item.route
            // This when is used as an expression, so it must cover every NavTab. A new tab needs
            // its own test tag here.
            val contentDescription = when (item) {
                GenerationTab -> "bottom_nav_generation"
                ExploreTab -> "bottom_nav_explore"
                CoverTab -> "bottom_nav_cover"
                is MusicLibraryTab -> "bottom_nav_library"
                SettingsTab -> "bottom_nav_settings"
            }
            BottomNavigationItem(
                selected = selected,
                onClick = {
                    onItemClicked.invoke(item)
                },
                icon = {
                    if (item is CoverTab) {
                        // The cover tab draws its own icon so it can carry the badge.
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
                                    .padding(top = LocalSpacing.current.iconPadding)
                                    .padding(horizontal = LocalSpacing.current.iconPadding),
                                tint = if (selected) {
                                    LocalColors.current.iconSelected
                                } else {
                                    // Unselected tint is content at 50% alpha. The label and
                                    // drawIcon use the same value, so change them together.
                                    LocalColors.current.content.copy(alpha = 0.5f)
                                }
                            )
                            if (item is MusicLibraryTab) {
                                val counter = item.counter
                                // Zero or a negative counter shows no badge.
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
                    .padding(top = LocalSpacing.current.itemTopPadding),
                label = {
                    Text(
                        text = stringResource(item.titleRes),
                        color = if (selected) {
                            LocalColors.current.iconSelected
                        } else {
                            LocalColors.current.content.copy(alpha = 0.5f)
                        },
                        style = labelStyle.value
                    )
                }
            )
        }
    }
}

@Composable
fun drawIcon(
    tab: NavTab,
    selected: Boolean,
) {
    // A minimum width of 52dp leaves room for the offset badge beside the icon.
    Box(modifier = Modifier.widthIn(min = 52.dp)) {
        Icon(
            imageVector = ImageVector.vectorResource(tab.iconRes),
            contentDescription = stringResource(tab.titleRes),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = LocalSpacing.current.iconPadding)
                .padding(horizontal = LocalSpacing.current.iconPadding),
            tint = if (selected) {
                LocalColors.current.iconSelected
            } else {
                LocalColors.current.content.copy(alpha = 0.5f)
            }
        )
        // TopCenter plus the badge's own 28dp start padding puts it up and to the right of the
        // icon.
        coverBadge(Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Same layering as coverBadge, but with 50% accent and a 1dp border.
 */
@Composable
fun accessRow(
    modifier: Modifier,
    text: StringResource
) {
    AppText(
        text = text,
        modifier = modifier
            .background(AppTheme.colors.background, AppTheme.shapes.badge)
            .background(AppTheme.colors.accent.copy(alpha = 0.5f), AppTheme.shapes.badge)
            .border(BorderStroke(1.dp, AppTheme.colors.background), AppTheme.shapes.badge)
            .padding(horizontal = AppTheme.spacing.badgePadding, vertical = 1.dp),
        color = AppTheme.colors.text,
        style = AppTheme.typography.label.copy(fontWeight = FontWeight.Bold)
    )
}
