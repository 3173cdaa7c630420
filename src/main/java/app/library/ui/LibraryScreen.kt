package app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.banner.BannerContent
import app.core.banner.BannerItem
import app.core.ui.image.LocalImageLoader
import app.core.ui.navigation.BackPressHandler
import app.core.ui.state.collectState
import app.core.ui.text.DrawableImage
import app.core.ui.text.EmptyText
import app.core.ui.text.ImageSource
import app.core.ui.text.ResText
import app.uikit.theme.AppTheme
import app.uikit.theme.LocalColors
import app.core.ui.theme.LocalDimens
import app.core.ui.theme.LocalShapes
import app.core.ui.theme.LocalTypography
import app.core.ui.widgets.AppButton
import app.core.ui.widgets.AppIconButton
import app.core.ui.widgets.AppText
import app.core.ui.widgets.LoadingIndicator
import app.core.ui.widgets.PlayingIndicator
import app.core.ui.widgets.PullRefreshBox
import app.core.ui.widgets.RemoteImage

/**
 * Without iconRes the chip shows text only. The icon has no content description because the text
 * carries the meaning.
 */
@Composable
fun InfoChip(
    modifier: Modifier,
    text: ResText,
    backgroundColor: Color,
    iconRes: Int? = null
) {
    Row(
        modifier = modifier
            .background(backgroundColor, LocalShapes.current.card)
            .padding(horizontal = LocalDimens.current.spaceMedium)
    ) {
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = LocalDimens.current.spaceSmall),
                tint = LocalColors.current.textPrimary
            )
        }
        AppText(
            text,
            Modifier
                .align(Alignment.CenterVertically)
                .padding(vertical = 3.dp),
            maxLines = 1,
            style = LocalTypography.current.caption
        )
    }
}

@Composable
fun BannerArea(
    modifier: Modifier,
    state: State<LibraryState>,
    onBannerAction: () -> Unit
) {
    Box(modifier) {
        // Success shows nothing, but the Box still applies the vertical spaceLarge padding from
        // the caller. An area 2 × spaceLarge tall stays above the list.
        when (val value = state.value) {
            LibraryState.Success -> {
                // nothing to show
            }
            LibraryState.NoMoney -> {
                BannerContent(
                    null,
                    banner = BannerItem(
                        iconRes = DrawableImage(R.drawable.wallet),
                        title = ResText(R.string.not_enough_tickets_title),
                        description = ResText(R.string.not_enough_tickets_description),
                        buttonText = ResText(R.string.not_enough_tickets_button)
                    ),
                    onButtonClick = onBannerAction
                )
            }
            is LibraryState.Error -> {
                // The error message is cut to one line, so long messages are truncated rather than
                // pushing the list down.
                AppText(
                    value.message,
                    Modifier.fillMaxWidth(),
                    color = LocalColors.current.textPrimary.copy(alpha = 0.8f),
                    maxLines = 1,
                    style = LocalTypography.current.bodyMedium
                )
            }
        }
    }
}

@Composable
fun EmptyLibrary(
    modifier: Modifier,
    contentState: State<LibraryContentState>,
    onCreateMusic: () -> Unit
) {
    // The check is an equality test against Empty. Every other content state leaves this
    // composable empty.
    if (contentState.value == LibraryContentState.Empty) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                ResText(2131951999),
                Modifier,
                style = LocalTypography.current.titleLarge.copy(lineHeight = 24.sp)
            )
            AppText(
                ResText(2131951998),
                Modifier
                    .padding(top = 8.dp)
                    .alpha(0.7f),
                color = LocalColors.current.textPrimary.copy(alpha = 0.8f),
                style = LocalTypography.current.bodySmall
            )
            AppButton(
                modifier = Modifier
                    .padding(top = LocalDimens.current.spaceLarge)
                    .padding(horizontal = LocalDimens.current.spaceLarge)
                    .size(190.dp, 38.dp),
                text = ResText(2131951997),
                textStyle = LocalTypography.current.button.copy(lineHeight = 24.sp),
                shape = LocalShapes.current.small,
                onClick = onCreateMusic
            )
        }
    }
}

@Composable
fun MusicItemRow(
    item: MusicItemUi,
    onItemClick: (String) -> Unit,
    onItemDotsClick: (String) -> Unit
) {
    // Clipping comes before the background, so the RectangleShape fill is cut to the card shape
    // and the corners show rounded.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.surface, RectangleShape)
            .padding(AppTheme.dimens.spaceItem)
            .clickable { onItemClick(item.id) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(66.dp)
                .clip(AppTheme.shapes.small)
                .background(AppTheme.colors.surfaceVariant, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // Only the Loading sentinel shows the spinner. Any other source goes to RemoteImage,
            // which shows the placeholder drawable when the image is not available.
            if (item.cover == ImageSource.Loading) {
                LoadingIndicator(Modifier.size(32.dp))
            } else {
                RemoteImage(
                    modifier = Modifier
                        .size(66.dp)
                        .clip(AppTheme.shapes.small),
                    contentScale = ContentScale.Crop,
                    placeholderRes = 2131231158,
                    image = item.cover,
                    imageLoader = LocalImageLoader.current,
                    onStateChange = {}
                )
            }
        }
        // The playing indicator is chosen by comparing status with PLAYING, unlike the tag chip,
        // which uses ordinals.
        if (item.status == MusicStatus.PLAYING) {
            PlayingIndicator(
                Modifier
                    .padding(horizontal = AppTheme.dimens.spaceMedium)
                    .size(24.dp, 22.dp)
            )
        } else {
            // This keeps a gap between the cover and the text when no indicator is shown.
            Spacer(Modifier.size(AppTheme.dimens.spaceLarge))
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = AppTheme.dimens.spaceItem)
        ) {
            AppText(
                item.title,
                Modifier,
                maxLines = 1,
                style = AppTheme.typography.titleMedium
            )
            // An empty subtitle is replaced by a 4dp spacer. This matches the subtitle's top
            // padding, so the tags keep the same gap below the title.
            if (item.subtitle == EmptyText) {
                Spacer(Modifier.height(4.dp))
            } else {
                AppText(
                    item.subtitle,
                    Modifier.padding(top = 4.dp, bottom = 2.dp),
                    color = AppTheme.colors.textSecondary.copy(alpha = 0.5f),
                    maxLines = 1,
                    style = AppTheme.typography.labelMedium.copy(letterSpacing = 0.sp, lineHeight = 24.sp)
                )
            }
            MusicItemTags(item)
        }
        if (item.hasMenu) {
            AppIconButton(
                modifier = Modifier
                    .padding(end = AppTheme.dimens.spaceItem)
                    .size(32.dp),
                onClick = { onItemDotsClick(item.id) }
            ) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
        }
    }
}

@Composable
fun MusicItemList(
    modifier: Modifier,
    items: State<List<MusicItemUi>>,
    playerStatus: State<PlayerStatus>,
    onItemClick: (String) -> Unit,
    onItemDotsClick: (String) -> Unit
) {
    LazyColumn(
        modifier = modifier.testTag("library_item_list"),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(
            start = LocalDimens.current.spaceLarge,
            end = LocalDimens.current.spaceLarge,
            bottom = LocalDimens.current.spaceLarge
        ),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.spaceMedium)
    ) {
        items(items.value) { item ->
            MusicItemRow(item, onItemClick, onItemDotsClick)
        }
    }
}

@Composable
fun LibraryScreen(viewModel: LibraryViewModel) {
    // Each stream is handed down as a State rather than a value. The .value read then happens
    // inside the child that uses it, so a change recomposes that child instead of the whole
    // screen.
    val state = viewModel.state.collectState()
    val contentState = viewModel.contentState.collectState()
    val isRefreshing = viewModel.isRefreshing.collectState()
    val items = viewModel.musicItems.collectState()
    val playerStatus = viewModel.playerViewModel.status.collectState()

    LibraryScreenContent(
        state = state,
        isRefreshing = isRefreshing,
        contentState = contentState,
        items = items,
        playerStatus = playerStatus,
        onBackClick = viewModel::onBackClicked,
        onRefresh = viewModel::onRefresh,
        onBannerAction = viewModel::onBannerBtnClicked,
        onCreateMusic = viewModel::onBtnCreateClicked,
        onItemClick = viewModel::onMusicItemClicked,
        onOpenMenu = viewModel::onMusicItemDotsClicked
    )
}

@Composable
fun LibraryScreenContent(
    state: State<LibraryState>,
    isRefreshing: State<Boolean>,
    contentState: State<LibraryContentState>,
    items: State<List<MusicItemUi>>,
    playerStatus: State<PlayerStatus>,
    onBackClick: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onBannerAction: () -> Unit = {},
    onCreateMusic: () -> Unit = {},
    onItemClick: (String) -> Unit = {},
    onOpenMenu: (String) -> Unit = {}
) {
    // Back presses are passed to onBackClick.
    BackPressHandler(false) { onBackClick() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The banner takes its natural height, and the refreshable list fills whatever space
        // remains below it.
        Column(modifier = Modifier.fillMaxSize()) {
            BannerArea(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalDimens.current.spaceLarge)
                    .padding(horizontal = LocalDimens.current.spaceLarge),
                state,
                onBannerAction
            )
            RefreshableMusicList(
                Modifier.fillMaxSize(),
                isRefreshing,
                items,
                playerStatus,
                onRefresh,
                onItemClick,
                onOpenMenu
            )
        }
        // This is drawn after the Column in the same Box, so it sits centred on top of the list
        // and banner. It composes nothing unless contentState is Empty, so in every other state
        // the list and pull-to-refresh stay visible and usable.
        EmptyLibrary(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(LocalDimens.current.spaceXLarge),
            contentState,
            onCreateMusic
        )
    }
}

@Composable
fun MusicItemTags(item: MusicItemUi) {
    Row(modifier = Modifier.padding(top = LocalDimens.current.spaceSmall)) {
        // Chips appear in a fixed order: highlighted, marked, badge, extra info, then status. Each
        // one except the last two carries spaceXSmall end padding as the gap to the next chip.
        if (item.isHighlighted) {
            InfoChip(
                Modifier.padding(end = LocalDimens.current.spaceXSmall),
                ResText(2131952018),
                LocalColors.current.highlight.copy(alpha = 0.2f),
                2131231020
            )
        }
        if (item.isMarked) {
            // 0x33 alpha is 51/255, about 20%, the same strength as the 0.2f alpha used on the
            // other tinted chips.
            InfoChip(
                Modifier.padding(end = LocalDimens.current.spaceXSmall),
                ResText(2131951776),
                Color(0x336929C4)
            )
        }
        // Badge and extra info chips are skipped when their text is EmptyText.
        if (item.badge != EmptyText) {
            com.bumptech.glide.d_2.e(
                Modifier.padding(end = LocalDimens.current.spaceXSmall),
                item.badge
            )
        }
        if (item.extraInfo != EmptyText) {
            com.bumptech.glide.e_2.f(Modifier, item.extraInfo)
        }
        MusicStatusChip(item)
    }
}

@Composable
fun RefreshableMusicList(
    modifier: Modifier,
    isRefreshing: State<Boolean>,
    items: State<List<MusicItemUi>>,
    playerStatus: State<PlayerStatus>,
    onRefresh: () -> Unit,
    onItemClick: (String) -> Unit,
    onItemDotsClick: (String) -> Unit
) {
    PullRefreshBox(
        modifier = Modifier.fillMaxSize(),
        isRefreshing = isRefreshing,
        onRefresh = onRefresh
    ) {
        MusicItemList(modifier, items, playerStatus, onItemClick, onItemDotsClick)
    }
}

@Composable
fun MusicStatusChip(item: MusicItemUi) {
    // Statuses are matched by their position in the enum; the first and last show no chip
    when (item.status.ordinal) {
        0 -> {}
        // Chips are picked by the position of each status in its enum, not by name. Reordering or
        // inserting entries changes which chip a status gets. Any ordinal above 4 reaches the else
        // branch and throws while composing.
        1 -> {
            Row(
                modifier = Modifier
                    .heightIn(min = 3.dp)
                    .background(
                        LocalColors.current.secondary.copy(alpha = 0.2f),
                        LocalShapes.current.card
                    )
                    .padding(horizontal = LocalDimens.current.spaceMedium),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    ResText(2131952013),
                    Modifier
                        .padding(start = LocalDimens.current.spaceSmall)
                        .padding(vertical = 3.dp),
                    style = LocalTypography.current.caption
                )
            }
        }
        // This is the only chip whose label comes from the item, through statusText. The other
        // chips use fixed string resources.
        2 -> {
            Box(
                modifier = Modifier
                    .heightIn(min = 3.dp)
                    .background(
                        LocalColors.current.tertiary.copy(alpha = 0.5f),
                        LocalShapes.current.card
                    )
                    .padding(horizontal = LocalDimens.current.spaceMedium)
            ) {
                AppText(
                    item.statusText,
                    Modifier
                        .align(Alignment.Center)
                        .padding(vertical = 3.dp),
                    style = LocalTypography.current.caption
                )
            }
        }
        3 -> {
            Row(
                modifier = Modifier
                    .heightIn(min = 3.dp)
                    .background(
                        LocalColors.current.highlight.copy(alpha = 0.2f),
                        LocalShapes.current.card
                    )
                    .padding(horizontal = LocalDimens.current.spaceMedium),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    ResText(2131952012),
                    Modifier.padding(vertical = 3.dp),
                    style = LocalTypography.current.caption
                )
            }
        }
        4 -> {}
        else -> throw NoWhenBranchMatchedException()
    }
}
