/*
 * Builds the music library screen in Jetpack Compose. LibraryScreen turns the view model's flows
 * into State objects and passes them, with view model callbacks, to LibraryScreenContent.
 * LibraryScreenContent stacks a banner area above a pull-to-refresh list and centres an
 * empty-library block over both in the same Box. Each row shows artwork or a spinner, an optional
 * playing indicator, a title and description, and a row of chips and tags built from the item's
 * fields. The screen holds no state of its own: a row click or a dots click sends the item's id
 * string up to the view model.
 */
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
import app.compose.locals.LocalImageLoader
import app.uikit.navigation.BackPressHandler
import androidx.compose.runtime.collectAsState as collectState
import app.flow.message.EmptyText
import app.flow.message.EmptyImage
import app.flow.message.StringResource as ResText
import app.uikit.theme.AppTheme
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalDimens
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalTypography
import app.uikit.button.AppButton
import app.uikit.iconbutton.AppIconButton
import app.uikit.text.StyledText as AppText
import common.LoadingIndicator
import app.uikit.loader.PlayingIndicator
import app.uikit.refresh.RefreshContainer as PullRefreshBox
import app.compose.image.AsyncImage as RemoteImage
import app.uikit.tag.Tag
import app.player2.PlayerControllerUi as PlayerStatus
import org.bridera.beltara.R

/**
 * Pill label with an optional leading icon. The icon is composed only when iconRes is non-null and
 * is tinted with the primary text colour. Its 8dp end padding separates it from the text.
 * MusicItemTags calls it both with an icon and without one.
 */
@Composable
fun InfoChip(
    modifier: Modifier,
    text: ResText,
    backgroundColor: Color,
    iconRes: Int? = null
) {
    // The background comes before the padding, so the rounded coloured shape includes the 12dp
    // horizontal inset around the content.
    Row(
        modifier = modifier
            .background(backgroundColor, LocalShapes.current.corner16)
            .padding(horizontal = LocalDimens.current.margin12)
    ) {
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = LocalDimens.current.margin8),
                tint = LocalColors.current.textPrimary
            )
        }
        // The text is kept to one line, and its 3dp vertical padding is what sets the chip's
        // height.
        AppText(
            text,
            Modifier
                .align(Alignment.CenterVertically)
                .padding(vertical = 3.dp),
            maxLines = 1,
            style = LocalTypography.current.roboto12Regular
        )
    }
}

/**
 * Picks what to show above the list from the current LibraryState. The caller's modifier carries
 * vertical padding, so even in the Success case, where the Box is empty, it still takes up that
 * padding height above the list.
 */
@Composable
fun BannerArea(
    modifier: Modifier,
    state: State<LibraryState>,
    onBannerAction: () -> Unit
) {
    Box(modifier) {
        // The state is read once into value so the Error branch can use its message through a
        // smart cast.
        when (val value = state.value) {
            LibraryState.Success -> {
                // nothing to show
            }
            LibraryState.NoMoney -> {
                // Out-of-funds case: a fixed banner with a wallet icon and string resources. Its
                // button forwards to onBannerAction.
                BannerContent(
                    null,
                    banner = BannerItem(
                        iconRes = R.drawable.wallet,
                        title = ResText(R.string.not_enough_tickets_title),
                        description = ResText(R.string.not_enough_tickets_description),
                        buttonText = ResText(R.string.not_enough_tickets_button)
                    ),
                    onButtonClick = onBannerAction
                )
            }
            is LibraryState.Error -> {
                // Error text is cut to one line and drawn in the primary text colour at 80% alpha.
                AppText(
                    value.message,
                    Modifier.fillMaxWidth(),
                    color = LocalColors.current.textPrimary.copy(alpha = 0.8f),
                    maxLines = 1,
                    style = LocalTypography.current.roboto14Regular
                )
            }
        }
    }
}

/**
 * Composes only when the content state equals Empty. Otherwise it emits nothing, so the overlay in
 * LibraryScreenContent takes no space and does not block touches.
 */
@Composable
fun EmptyLibrary(
    modifier: Modifier,
    contentState: State<LibraryContentState>,
    onCreateMusic: () -> Unit
) {
    if (contentState.value == LibraryContentState.Empty) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title, subtitle and button text come from numeric resource ids.
            AppText(
                ResText(2131951999),
                Modifier,
                style = LocalTypography.current.roboto20Bold.copy(lineHeight = 24.sp)
            )
            // The 0.7 layer alpha is applied on top of the colour's 0.8 alpha, so the subtitle
            // shows at about 0.7 × 0.8 = 0.56 of the primary text opacity.
            AppText(
                ResText(2131951998),
                Modifier
                    .padding(top = 8.dp)
                    .alpha(0.7f),
                color = LocalColors.current.textPrimary.copy(alpha = 0.8f),
                style = LocalTypography.current.roboto12Regular
            )
            // Padding is applied before size, so 190×38dp is the button's own size. The medium
            // margin adds extra space outside it. A click calls onCreateMusic.
            AppButton(
                modifier = Modifier
                    .padding(top = LocalDimens.current.mediumMargin)
                    .padding(horizontal = LocalDimens.current.mediumMargin)
                    .size(190.dp, 38.dp),
                text = ResText(2131951997),
                style = LocalTypography.current.roboto16Bold.copy(lineHeight = 24.sp),
                backgroundColor = LocalColors.current.accent,
                onClick = onCreateMusic
            )
        }
    }
}

/**
 * One library entry. A row click and a dots click each report item.id rather than the whole item.
 * Clip comes first, so the surface background is cut to 16dp rounded corners.
 */
@Composable
fun MusicItemRow(
    item: MusicItemUi,
    onItemClick: (String) -> Unit,
    onItemDotsClick: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.corner16)
            .background(AppTheme.colors.surface, RectangleShape)
            .padding(AppTheme.dimens.margin10)
            .clickable { onItemClick(item.id) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fixed 66dp thumbnail slot with a surfaceVariant background that shows behind the spinner
        // or the image.
        Box(
            modifier = Modifier
                .size(66.dp)
                .clip(AppTheme.shapes.corner8)
                .background(AppTheme.colors.surfaceVariant, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // The EmptyImage value means no image model is ready yet, so a 32dp loading indicator
            // is shown. Otherwise the model is loaded with the shared image loader,
            // center-cropped, and its load-state callback is ignored.
            if (item.image == EmptyImage) {
                LoadingIndicator(Modifier.size(32.dp))
            } else {
                RemoteImage(
                    modifier = Modifier
                        .size(66.dp)
                        .clip(AppTheme.shapes.corner8),
                    contentScale = ContentScale.Crop,
                    placeholder = 2131231158,
                    model = item.image,
                    imageLoader = LocalImageLoader.current,
                    onState = {}
                )
            }
        }
        // Only the PLAYING status shows the animated indicator. Any other status gets a
        // mediumMargin spacer, so the text column keeps a gap from the thumbnail.
        if (item.status == LibraryItemStatus.PLAYING) {
            PlayingIndicator(
                Modifier
                    .padding(horizontal = AppTheme.dimens.margin12)
                    .size(24.dp, 22.dp)
            )
        } else {
            Spacer(Modifier.size(AppTheme.dimens.mediumMargin))
        }
        // weight(1f) lets the text column take all the width left over, which keeps the optional
        // dots button pushed to the end of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = AppTheme.dimens.margin10)
        ) {
            AppText(
                item.title,
                Modifier,
                maxLines = 1,
                style = AppTheme.typography.roboto16Bold
            )
            // With no description, a 4dp spacer stands in its place so the tags row keeps some
            // distance from the title.
            if (item.desc == EmptyText) {
                Spacer(Modifier.height(4.dp))
            } else {
                AppText(
                    item.desc,
                    Modifier.padding(top = 4.dp, bottom = 2.dp),
                    color = AppTheme.colors.textSecondary.copy(alpha = 0.5f),
                    maxLines = 1,
                    style = AppTheme.typography.roboto12Regular.copy(letterSpacing = 0.sp, lineHeight = 24.sp)
                )
            }
            MusicItemTags(item)
        }
        // The overflow button appears only when dotsVisible is set. Its click passes the item id
        // to onItemDotsClick.
        if (item.dotsVisible) {
            AppIconButton(
                modifier = Modifier
                    .padding(end = AppTheme.dimens.margin10)
                    .size(32.dp),
                onClick = { onItemDotsClick(item.id) }
            ) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
        }
    }
}

/**
 * Lazy list of rows with no top content padding. The space above it comes from the banner area's
 * vertical padding. The items are not given keys, so the lazy list tells rows apart by position.
 */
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
            start = LocalDimens.current.mediumMargin,
            end = LocalDimens.current.mediumMargin,
            bottom = LocalDimens.current.mediumMargin
        ),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.margin12)
    ) {
        // items.value is read inside the LazyColumn content, so a new list from the view model
        // recomposes the list.
        items(items.value) { item ->
            MusicItemRow(item, onItemClick, onItemDotsClick)
        }
    }
}

/**
 * Entry point bound to a LibraryViewModel. Each flow is collected into a State that recomposes
 * readers when it emits. The State objects themselves, not their values, are passed down, so each
 * value is read in the composable that uses it.
 */
@Composable
fun LibraryScreen(viewModel: LibraryViewModel) {
    val state = viewModel.state.collectState()
    val contentState = viewModel.contentState.collectState()
    val isRefreshing = viewModel.isRefreshing.collectState()
    val items = viewModel.musicItems.collectState()
    // Player state comes from the view model's nested player view model rather than from the
    // library flows.
    val playerStatus = viewModel.playerViewModel.playerState.collectState()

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

/**
 * Stateless layout for the screen. Every callback defaults to a no-op, so it can be composed with
 * only the State inputs.
 */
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
    // Back handling is always enabled here, so every back press goes to onBackClick instead of the
    // default back behaviour.
    BackPressHandler(true) { onBackClick() }
    // The outer Box is inset by the status bar and navigation bar, so neither the list nor the
    // empty block draws under the system bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The banner takes its own height, and the list's fillMaxSize then fills the rest of the
        // Column's height.
        Column(modifier = Modifier.fillMaxSize()) {
            BannerArea(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = LocalDimens.current.mediumMargin)
                    .padding(horizontal = LocalDimens.current.mediumMargin),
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
        // Declared after the Column in the same Box, so it draws on top, centred and padded by
        // largeMargin. It appears only when the content state is Empty.
        EmptyLibrary(
            Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(LocalDimens.current.largeMargin),
            contentState,
            onCreateMusic
        )
    }
}

/**
 * Builds the chip row in a fixed order: proof, cover, user name, play count, then the status chip.
 * Each element is skipped when its flag is false or its text equals EmptyText. All but the
 * play-count tag add a 4dp end gap.
 */
@Composable
fun MusicItemTags(item: MusicItemUi) {
    Row(modifier = Modifier.padding(top = LocalDimens.current.margin8)) {
        // The proof chip is the only InfoChip here with an icon. Its background is the accent
        // colour at 20% alpha.
        if (item.hasProof) {
            InfoChip(
                Modifier.padding(end = LocalDimens.current.margin4),
                ResText(2131952018),
                LocalColors.current.accent.copy(alpha = 0.2f),
                2131231020
            )
        }
        // The cover chip has no icon and uses a fixed colour literal instead of a theme colour.
        if (item.isCover) {
            InfoChip(
                Modifier.padding(end = LocalDimens.current.margin4),
                ResText(2131951776),
                Color(0x336929C4)
            )
        }
        // EmptyText is the marker for no value. When the user name equals it, no tag is drawn.
        if (item.userName != EmptyText) {
            Tag(
                Modifier.padding(end = LocalDimens.current.margin4),
                item.userName
            )
        }
        // The play count tag has no end padding, so the status chip that follows sits right next
        // to it.
        if (item.playCount != EmptyText) {
            Tag(Modifier, item.playCount)
        }
        MusicStatusChip(item)
    }
}

/**
 * Wraps the list in a pull-to-refresh container. A pull calls onRefresh, and the container's
 * indicator follows the isRefreshing State. The container always fills the available size, while
 * the caller's modifier is applied to the inner list.
 */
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

/**
 * Chooses a status chip by the enum ordinal. Ordinals 1 and 3 show fixed resource text, 2 shows
 * the item's own processingText, and 0 and 4 show nothing. Any ordinal above 4 throws
 * NoWhenBranchMatchedException during composition.
 */
@Composable
fun MusicStatusChip(item: MusicItemUi) {
    // Statuses are matched by their position in the enum; the first and last show no chip
    when (item.status.ordinal) {
        0 -> {}
        // Fixed-text chip on the secondary colour at 20% alpha. The text also has an 8dp start
        // inset inside the pill.
        1 -> {
            Row(
                modifier = Modifier
                    .heightIn(min = 3.dp)
                    .background(
                        LocalColors.current.secondary.copy(alpha = 0.2f),
                        LocalShapes.current.corner16
                    )
                    .padding(horizontal = LocalDimens.current.margin12),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    ResText(2131952013),
                    Modifier
                        .padding(start = LocalDimens.current.margin8)
                        .padding(vertical = 3.dp),
                    style = LocalTypography.current.roboto12Regular
                )
            }
        }
        // Processing chip. It uses a Box instead of a Row because it shows per-item text, centred
        // on the warning colour at 50% alpha.
        2 -> {
            Box(
                modifier = Modifier
                    .heightIn(min = 3.dp)
                    .background(
                        LocalColors.current.warning.copy(alpha = 0.5f),
                        LocalShapes.current.corner16
                    )
                    .padding(horizontal = LocalDimens.current.margin12)
            ) {
                AppText(
                    item.processingText,
                    Modifier
                        .align(Alignment.Center)
                        .padding(vertical = 3.dp),
                    style = LocalTypography.current.roboto12Regular
                )
            }
        }
        // Fixed-text chip with the same shape as ordinal 1, but tinted with the accent colour and
        // without the extra start inset.
        3 -> {
            Row(
                modifier = Modifier
                    .heightIn(min = 3.dp)
                    .background(
                        LocalColors.current.accent.copy(alpha = 0.2f),
                        LocalShapes.current.corner16
                    )
                    .padding(horizontal = LocalDimens.current.margin12),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppText(
                    ResText(2131952012),
                    Modifier.padding(vertical = 3.dp),
                    style = LocalTypography.current.roboto12Regular
                )
            }
        }
        4 -> {}
        else -> throw NoWhenBranchMatchedException()
    }
}
