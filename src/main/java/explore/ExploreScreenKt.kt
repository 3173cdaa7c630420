/*
 * Builds the explore screen in Compose. ExploreScreen collects the view model's flows into State
 * objects and hands them, with the view model's handlers, to ExploreContent. ExploreContent stacks
 * a two-button segment selector above an area that crossfades between the popular and new lists.
 * While the header state equals ExploreLoading, it also draws a centered loader on top. Each list
 * is a refresh container around MusicGrid, and only the new list is wired for paging, which
 * MusicGrid requests once the end of the list scrolls into view.
 */
package explore

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.uikit.button.AppButton
import app.uikit.text.StyledText as AppText
import app.uikit.iconbutton.AppIconButton
import app.compose.image.AsyncImage as NetworkImage
import app.compose.locals.LocalImageLoader
import common.LoadingIndicator as Loader
import app.uikit.loader.PlayingIndicator
import app.flow.message.EmptyText
import app.flow.message.EmptyImage as LoadingImage
import app.flow.message.StringResource as ResourceText
import app.flow.message.ButtonIconModel as UiText
import app.uikit.navigation.BackPressHandler
import app.uikit.refresh.RefreshContainer
import app.uikit.tag.Tag
import app.uikit.theme.AppTheme
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalDimens
import app.uikit.theme.LocalTypography

@Composable
fun ExploreScreen(viewModel: ExploreViewModel) {
    // Each collectAsState follows its flow while this composable stays in composition. The State
    // objects themselves, not their values, are passed down, so each value is read only in the
    // child that needs it.
    val screenState = viewModel.headerStateFlow.collectAsState()
    val segmentBarState = viewModel.visibilityStateFlow.collectAsState()
    val selectedSegment = viewModel.visibleSegment.collectAsState()
    val isPopularRefreshing = viewModel.popularTabFlow.collectAsState()
    val isNewRefreshing = viewModel.newTabFlow.collectAsState()
    val popularItems = viewModel.popularItems.collectAsState()
    val newItems = viewModel.newItems.collectAsState()
    val newLoadState = viewModel.newLoadState.collectAsState()
    val isNewLastPage = viewModel.isNewLastPage.collectAsState()
    // This state comes from a nested player view model. Later code only checks it against null, to
    // add space at the end of each list.
    val playerState = viewModel.playerViewModel.playerState.collectAsState()

    ExploreContent(
        screenState,
        segmentBarState,
        selectedSegment,
        isPopularRefreshing,
        isNewRefreshing,
        popularItems,
        newItems,
        newLoadState,
        isNewLastPage,
        playerState,
        onBackClicked = viewModel::onBackClicked,
        onSegmentItemClicked = viewModel::onSegmentItemClicked,
        onRefreshPopular = viewModel::onRefreshPopular,
        onRefreshNew = viewModel::onRefreshNew,
        onMusicItemClicked = viewModel::onMusicItemClicked,
        onMusicItemDotsClicked = viewModel::onMusicItemDotsClicked,
        onPaginateNextPageNew = viewModel::onPaginateNextPageNew
    )
}

/**
 * Every callback defaults to a no-op, so a caller may pass only the states; a missing handler then
 * silently does nothing.
 */
@Composable
fun ExploreContent(
    screenState: State<*>,
    segmentBarState: State<VisibilityState?>,
    selectedSegment: State<ContentState>,
    isPopularRefreshing: State<Boolean>,
    isNewRefreshing: State<Boolean>,
    popularItems: State<List<MusicItemUi>>,
    newItems: State<List<MusicItemUi>>,
    newLoadState: State<LoadState>,
    isNewLastPage: State<Boolean>,
    playerState: State<*>,
    onBackClicked: () -> Unit = {},
    onSegmentItemClicked: (ContentState) -> Unit = {},
    onRefreshPopular: () -> Unit = {},
    onRefreshNew: () -> Unit = {},
    onMusicItemClicked: (String) -> Unit = {},
    onMusicItemDotsClicked: (String) -> Unit = {},
    onPaginateNextPageNew: () -> Unit = {},
) {
    // The first argument is the constant true, so this handler is never switched off by screen
    // state.
    BackPressHandler(true) { onBackClicked() }

    // Status-bar and navigation-bar padding keep both the lists and the overlay loader clear of
    // the system bars.
    Box(
        Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Column(Modifier.fillMaxSize()) {
            SegmentSelector(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimens.current.margin12)
                    .padding(bottom = LocalDimens.current.margin12),
                segmentBarState,
                onSegmentItemClicked
            )

            AnimatedSegment(
                Modifier.fillMaxSize(),
                selectedSegment,
                isPopularRefreshing,
                isNewRefreshing,
                popularItems,
                newItems,
                newLoadState,
                isNewLastPage,
                playerState,
                onRefreshPopular,
                onRefreshNew,
                onMusicItemClicked,
                onMusicItemDotsClicked,
                onPaginateNextPageNew
            )
        }
        // The loader comes after the Column in the same Box, so it draws over the lists instead of
        // replacing them. Any header state other than ExploreLoading hides it.
        if (screenState.value == ExploreLoading) {
            Loader(Modifier.size(32.dp).align(Alignment.Center))
        }
    }
}

@Composable
fun SegmentSelector(
    modifier: Modifier,
    state: State<VisibilityState?>,
    onSegmentItemClicked: (ContentState) -> Unit
) {
    // NONE draws nothing and Visible draws the button row. Any other value, null included, matches
    // no branch and also draws nothing.
    when (val value = state.value) {
        VisibilityState.NONE -> Unit

        is Visible -> Row(modifier) {
            // Only the background colour marks the selection: the selected segment gets accent and
            // the other gets surfaceVariant. For example, with value.segment equal to NEW, this
            // button is surfaceVariant and the second is accent. Both buttons stay clickable, so
            // tapping the selected one calls onSegmentItemClicked again with the same segment.
            val popularColor = if (value.segment == ContentState.POPULAR) {
                LocalColors.current.accent
            } else {
                LocalColors.current.surfaceVariant
            }
            // The height is fixed at 34dp, but width is only a 100dp minimum, so a longer label
            // widens the button.
            AppButton(
                Modifier.widthIn(min = 100.dp).height(34.dp),
                ResourceText(2131951925),
                LocalTypography.current.roboto14Bold,
                backgroundColor = popularColor,
                onClick = { onSegmentItemClicked(ContentState.POPULAR) }
            )
            Spacer(Modifier.width(LocalDimens.current.margin12))
            val newColor = if (value.segment == ContentState.NEW) {
                LocalColors.current.accent
            } else {
                LocalColors.current.surfaceVariant
            }
            AppButton(
                Modifier.widthIn(min = 100.dp).height(34.dp),
                ResourceText(2131951924),
                LocalTypography.current.roboto14Bold,
                backgroundColor = newColor,
                onClick = { onSegmentItemClicked(ContentState.NEW) }
            )
        }
    }
}

/**
 * Draws one item row: a 66dp cover, then a playing mark or a gap, then a text column, then an
 * optional dots button. Both callbacks receive item.id, not the item.
 */
@Composable
fun SearchField(item: MusicItemUi, onItemClick: (String) -> Unit, onDotsClick: (String) -> Unit) {
    // clickable comes after padding in the chain, so the click area is the padded inner region and
    // not the outer margin.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.shapes.corner16)
            .background(AppTheme.colors.surface)
            .padding(AppTheme.dimens.mediumMargin)
            .clickable { onItemClick(item.id) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(66.dp)
                .clip(AppTheme.shapes.corner8)
                .background(AppTheme.colors.surfaceVariant),
            contentAlignment = Alignment.Center
        ) {
            // When the image equals LoadingImage, a loader is drawn first. NetworkImage is still
            // composed after it in the same Box, so the image layer, starting from its
            // placeholder, sits above the loader.
            if (item.image == LoadingImage) {
                Loader(Modifier.size(32.dp))
            }
            NetworkImage(
                modifier = Modifier.size(66.dp).clip(AppTheme.shapes.corner8),
                contentScale = ContentScale.Crop,
                placeholder = 2131231158,
                model = item.image,
                imageLoader = LocalImageLoader.current,
                onState = {}
            )
        }
        // When the item is not playing, a spacer takes the indicator's place so the text column
        // never touches the cover.
        if (item.status == MusicItemStatus.PLAYING) {
            PlayingIndicator(
                Modifier
                    .padding(horizontal = AppTheme.dimens.margin8)
                    .size(24.dp, 22.dp)
            )
        } else {
            Spacer(Modifier.size(AppTheme.dimens.margin12))
        }
        // weight(1f) gives the text column all width left after the cover, marker and dots button,
        // so long titles are cut at one line instead of pushing the button off.
        Column(
            Modifier
                .weight(1f)
                .padding(end = AppTheme.dimens.mediumMargin)
        ) {
            AppText(item.title, Modifier, maxLines = 1, style = AppTheme.typography.roboto16Bold)
            AppText(
                item.desc,
                Modifier.padding(top = 4.dp, bottom = 2.dp),
                color = AppTheme.colors.textPrimary.copy(alpha = 0.5f),
                maxLines = 1,
                style = AppTheme.typography.roboto12Regular.copy(letterSpacing = 0.sp, lineHeight = 24.sp)
            )
            // userName and playCount are shown as tags; either one is dropped when it equals
            // EmptyText.
            ThumbnailPair(item.userName, item.playCount)
        }
        // The dots button appears only when dotsVisible is set. It has no content description, so
        // accessibility services get no label for it.
        if (item.dotsVisible) {
            AppIconButton(
                modifier = Modifier
                    .padding(end = AppTheme.dimens.mediumMargin)
                    .size(32.dp),
                onClick = { onDotsClick(item.id) }
            ) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
        }
    }
}

/**
 * Renders a lazy list of rows, an optional footer loader and an optional bottom spacer, and asks
 * for the next page when the end is reached.
 */
@Composable
fun MusicGrid(
    modifier: Modifier,
    items: State<List<MusicItemUi>>,
    loadState: State<LoadState>,
    isLastPage: State<Boolean>,
    playerState: State<*>,
    onItemClick: (String) -> Unit,
    onMusicLongClick: (String) -> Unit,
    onPaginateNextPageNew: () -> Unit
) {
    val listState = rememberLazyListState()
    // True once the end of the list is shown while more pages may follow
    val shouldPaginate = remember {
        derivedStateOf {
            // lastOrNull gives null before anything is laid out, which keeps paging off.
            // totalItemsCount counts the footer and spacer items too; with 20 rows and the spacer,
            // the total is 21, so paging triggers only when index 20, the spacer, becomes visible.
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            !isLastPage.value && lastVisibleIndex != null &&
                lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // The effect is keyed on the boolean, so it runs on first composition and whenever the flag
    // changes. A request is made only if loadState is DEFAULT at that moment. If the flag stays
    // true after a page arrives, no further call is made until it turns false and true again.
    LaunchedEffect(shouldPaginate.value) {
        if (shouldPaginate.value && loadState.value == LoadState.DEFAULT) {
            onPaginateNextPageNew()
        }
    }
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = LocalDimens.current.margin12),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.margin8)
    ) {
        items(items.value) { item ->
            SearchField(item, onItemClick, onMusicLongClick)
        }
        // Any loadState other than DEFAULT adds a footer loader after the rows. That extra item
        // also raises totalItemsCount.
        if (loadState.value != LoadState.DEFAULT) {
            item { Loader(Modifier.fillMaxWidth().size(32.dp)) }
        }
        // Whenever playerState holds a value, 72dp of empty space is added after the last row.
        if (playerState.value != null) {
            item { Spacer(Modifier.height(72.dp)) }
        }
    }
}

/**
 * Each tag is drawn only when it differs from EmptyText. The end padding sits on the first tag, so
 * if the first tag is empty, the second starts flush at the row's start.
 */
@Composable
fun ThumbnailPair(
    firstTag: UiText,
    secondTag: UiText
) {
    Row {
        if (firstTag != EmptyText) {
            Tag(
                Modifier.padding(top = LocalDimens.current.margin4, end = LocalDimens.current.margin8),
                firstTag
            )
        }
        if (secondTag != EmptyText) {
            Tag(Modifier.padding(top = LocalDimens.current.margin4), secondTag)
        }
    }
}

/**
 * The defaults create new State objects that are not remembered. With them, the grid shows no
 * footer loader, and isLastPage false lets paging trigger; with the no-op default it then does
 * nothing.
 */
@Composable
fun ExploreScaffold(
    modifier: Modifier,
    isRefreshing: State<Boolean>,
    items: State<List<MusicItemUi>>,
    loadState: State<LoadState> = mutableStateOf(LoadState.DEFAULT),
    isLastPage: State<Boolean> = mutableStateOf(false),
    playerState: State<*>,
    onRefresh: () -> Unit,
    onMusicItemClicked: (String) -> Unit,
    onMusicLongClick: (String) -> Unit,
    onPaginateNextPageNew: () -> Unit = {}
) {
    // The container always fills the available space, while the caller's modifier is passed on to
    // the grid inside it.
    RefreshContainer(Modifier.fillMaxSize(), isRefreshing, onRefresh) {
        MusicGrid(
            modifier,
            items,
            loadState,
            isLastPage,
            playerState,
            onMusicItemClicked,
            onMusicLongClick,
            onPaginateNextPageNew
        )
    }
}

@Composable
fun AnimatedSegment(
    modifier: Modifier,
    selectedSegment: State<ContentState>,
    isPopularRefreshing: State<Boolean>,
    isNewRefreshing: State<Boolean>,
    popularItems: State<List<MusicItemUi>>,
    newItems: State<List<MusicItemUi>>,
    newLoadState: State<LoadState>,
    isNewLastPage: State<Boolean>,
    playerState: State<*>,
    onRefreshPopular: () -> Unit,
    onRefreshNew: () -> Unit,
    onMusicItemClicked: (String) -> Unit,
    onMusicItemDotsClicked: (String) -> Unit,
    onPaginateNextPageNew: () -> Unit
) {
    // The target is the selected segment's value, so each change crossfades between the two
    // branches. The outgoing content stays composed until its fade-out ends.
    AnimatedContent(
        targetState = selectedSegment.value,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "label animation explore state"
    ) { segment ->
        when (segment) {
            // Popular omits loadState, isLastPage and the paging callback, so the ExploreScaffold
            // defaults apply: it never shows a footer loader and never loads further pages.
            ContentState.POPULAR -> ExploreScaffold(
                Modifier.fillMaxSize(),
                isPopularRefreshing,
                popularItems,
                playerState = playerState,
                onRefresh = onRefreshPopular,
                onMusicItemClicked = onMusicItemClicked,
                onMusicLongClick = onMusicItemDotsClicked
            )

            // New passes every argument by position, including paging state and the paging
            // callback, so only this segment can request more pages.
            ContentState.NEW -> ExploreScaffold(
                Modifier.fillMaxSize(),
                isNewRefreshing,
                newItems,
                newLoadState,
                isNewLastPage,
                playerState,
                onRefreshNew,
                onMusicItemClicked,
                onMusicItemDotsClicked,
                onPaginateNextPageNew
            )
        }
    }
}
