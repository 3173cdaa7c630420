package app.music

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import controls.CloseButton
import dialogs.SavedDialog
import header.HeaderMode
import images.CoverImage
import loader.LocalImageLoader
import org.bridera.beltara.models.music.MusicItem
import progress.ProgressOption
import texts.ResolvedText
import app.uikit.theme.AppTheme
import theme.LocalAppColors
import theme.LocalAppDimens
import theme.LocalAppShapes
import uitext.EmptyText
import uitext.ResText

@Composable
fun TrackCover(modifier: Modifier, coverState: State<CoverOverlayState>) {
    val state = coverState.value
    // Only CoverOverlayVisible shows the overlay and supplies a label; every other state passes
    // EmptyText.
    val isVisible = state is CoverOverlayVisible
    android.support.v4.media.session.a_2.b(
        modifier,
        isVisible,
        2131231058,
        LocalAppColors.current.background.copy(alpha = 0.9f),
        if (state is CoverOverlayVisible) state.label else EmptyText,
    )
}

@Composable
fun SheetOption(
    modifier: Modifier,
    @DrawableRes iconResId: Int,
    @StringRes textResId: Int,
    onClick: () -> Unit,
) {
    W8.l.j(modifier = modifier, onClick = onClick) {
        // The icon has no content description because the text beside it already names the option.
        Image(painter = painterResource(id = iconResId), contentDescription = null)
        ResolvedText(ResText(textResId))
    }
}

@Composable
fun HeaderBanner(mode: HeaderMode, image: W8.l) {
    val coverInset = 94.dp
    // the cover gets narrower the further the header mode goes
    val contentPadding = when (mode.ordinal) {
        // The extra inset grows as 0, 1, 2 and 4 steps rather than evenly; with a headerStep of
        // 10.dp, mode 2 pads 114.dp per side and mode 3 pads 134.dp.
        0 -> PaddingValues(horizontal = coverInset)
        1 -> PaddingValues(horizontal = coverInset + LocalAppDimens.current.headerStep)
        2 -> PaddingValues(horizontal = LocalAppDimens.current.headerStep * 2 + coverInset)
        3 -> PaddingValues(horizontal = LocalAppDimens.current.headerStep * 4 + coverInset)
        else -> throw NoWhenBranchMatchedException()
    }
    val modifier = androidx.compose.foundation.layout.a_2.a(
        Modifier.padding(top = 44.dp).padding(contentPadding).clip(LocalAppShapes.current.cover)
    )
    val imageLoader = LocalImageLoader.current
    // Remembered so the same no-op instance is passed on every recomposition instead of a fresh
    // lambda each time.
    val onImageState = remember<(Any) -> Unit> { {} }
    CoverImage(modifier, P0.l.b, 2131231157, image, imageLoader, onImageState)
}

@Composable
fun TrackMenu(viewModel: MusicDetailViewModel) {
    // Each flow is collected only while the lifecycle is at least STARTED. The State objects
    // themselves are handed down so they are read inside the content.
    val screenState = viewModel.screenState.collectAsStateWithLifecycle()
    val trackState = viewModel.track.collectAsStateWithLifecycle()
    val savedDialogState = viewModel.showSavedDialog.collectAsStateWithLifecycle()
    val showConfirmReportBottomSheet = viewModel.showConfirmReportTrackBottomSheet.collectAsStateWithLifecycle()
    val confirmReportSuccessBottomSheet = viewModel.showConfirmReportTrackSuccessBottomSheet.collectAsStateWithLifecycle()
    val showDeleteTrackConfirmationBottomSheet = viewModel.showDeleteTrackConfirmationBottomSheet.collectAsStateWithLifecycle()
    val coverOverlay = viewModel.coverOverlay.collectAsStateWithLifecycle()
    // Every callback is passed by position, and they all share the type () -> Unit, so swapping
    // two compiles silently and wires a button to the wrong action.
    TrackMenuContent(
        screenState,
        trackState,
        savedDialogState,
        showConfirmReportBottomSheet,
        confirmReportSuccessBottomSheet,
        showDeleteTrackConfirmationBottomSheet,
        coverOverlay,
        viewModel::onBackClicked,
        viewModel::onProofOfCreationClicked,
        viewModel::onShareClicked,
        viewModel::onDeleteClicked,
        viewModel::onSaveAudioClicked,
        viewModel::onSaveVideoClicked,
        viewModel::onCopyPromptClicked,
        viewModel::onCopyTrackIdClicked,
        viewModel::onReportClicked,
        viewModel::onBtnPositiveDialogSavedClicked,
        viewModel::onConfirmReportTrackBottomSheetMainBtnClicked,
        viewModel::onConfirmReportTrackBottomSheetClosed,
        viewModel::onReportConfirmedBottomSheetMainBtnClicked,
        viewModel::onReportConfirmedBottomSheetClosed,
        viewModel::onDeleteTrackConfirmationBottomSheetClosed,
        viewModel::onDeleteTrackConfirmationMainBtnClick,
    )
}

@Composable
fun TrackMenuContent(
    screenState: State<ScreenState>,
    trackState: State<TrackUiState>,
    savedDialogState: State<Boolean>,
    shouldShowConfirmReportBottomSheet: State<Boolean>,
    shouldShowConfirmReportSuccesssBottomSheet: State<Boolean>,
    shouldShowDeleteTrackConfirmationBottomSheet: State<Boolean>,
    coverOverlay: State<CoverOverlayState>,
    onBack: () -> Unit,
    onProof: () -> Unit,
    onShare: () -> Unit,
    onDelete: () -> Unit,
    onSave: () -> Unit,
    onSaveVideo: () -> Unit,
    onCopyPrompt: () -> Unit,
    onCopyTrackId: () -> Unit,
    onReport: () -> Unit,
    onBtnPositiveDialogSavedClicked: () -> Unit,
    onConfirmReportTrackBottomSheetMainBtnClicked: () -> Unit,
    onConfirmReportTrackBottomSheetClosed: () -> Unit,
    onReportConfirmedBottomSheetMainBtnClicked: () -> Unit,
    onReportConfirmedBottomSheetClosed: () -> Unit,
    onDeleteTrackConfirmationBottomSheetClosed: () -> Unit,
    onDeleteTrackConfirmationMainBtnClick: () -> Unit,
) {
    Box(H.c_2.g(H.c_2.h(Modifier.fillMaxSize()))) {
        // Everything in the Box, including the dialogs and sheets below, is drawn only for these
        // three states.
        when (screenState.value) {
            ScreenState.Idle, ScreenState.Loading, ScreenState.Loaded -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(top = AppTheme.spacing.contentTop),
                    horizontalAlignment = t0.c_2.K,
                ) {
                    // The mode starts at Default and changes only through the callback below;
                    // HeaderBanner recomposes with each new value.
                    val headerMode = remember { mutableStateOf(HeaderMode.Default) }
                    com.bumptech.glide.d_2.a(Modifier.fillMaxSize(), null) { mode: HeaderMode ->
                        headerMode.value = mode
                    }

                    val track = trackState.value
                    HeaderBanner(headerMode.value, track.cover)

                    ResolvedText(
                        track.title,
                        Modifier.fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(horizontal = AppTheme.spacing.contentHorizontal),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title,
                    )

                    // The prompt is cut to a single line and drawn at half opacity, so it stays
                    // below the title in weight.
                    ResolvedText(
                        track.prompt,
                        androidx.compose.foundation.layout.e_2.o(Modifier, 300.dp)
                            .padding(top = 12.dp)
                            .padding(horizontal = AppTheme.spacing.contentHorizontal),
                        color = AppTheme.colors.onBackground.copy(alpha = 0.5f),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = AppTheme.typography.body.copy(lineHeight = 24.sp),
                    )

                    Column(
                        modifier = Modifier.padding(top = 30.dp),
                        horizontalAlignment = t0.c_2.J,
                    ) {
                        // This reads the same track state as above, so the visible options follow
                        // the current actions on each recomposition.
                        val actions = trackState.value.actions

                        when (actions.proofOfCreation) {
                            // Hidden adds no row and no gap.
                            ProofOfCreationState.Hidden -> Unit
                            ProofOfCreationState.Available -> SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.contentHorizontal)
                                    .padding(bottom = AppTheme.spacing.itemGap),
                                2131231098,
                                2131952006,
                                onProof
                            )
                            // While proof of creation is in progress, the row stays clickable with
                            // the same callback, and it takes symmetric vertical padding instead
                            // of bottom-only spacing.
                            ProofOfCreationState.InProgress -> ProgressOption(
                                modifier = Modifier.padding(
                                    horizontal = AppTheme.spacing.indicatorHorizontal,
                                    vertical = AppTheme.spacing.itemGap
                                ),
                                onClick = onProof,
                            )
                        }

                        // The order of these options here is the order they appear on screen; each
                        // one carries its own bottom gap, so skipped ones leave no space.
                        if (actions.canShare) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.contentHorizontal)
                                    .padding(bottom = AppTheme.spacing.itemGap),
                                2131231115,
                                2131952009,
                                onShare
                            )
                        }

                        if (actions.canDelete) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.contentHorizontal)
                                    .padding(bottom = AppTheme.spacing.itemGap),
                                2131231043,
                                2131952003,
                                onDelete
                            )
                        }

                        // Save audio and save video are always listed, unlike the options around
                        // them, which depend on flags in actions.
                        SheetOption(
                            Modifier.padding(horizontal = AppTheme.spacing.contentHorizontal)
                                .padding(bottom = AppTheme.spacing.itemGap),
                            2131231111,
                            2131952004,
                            onSave
                        )

                        SheetOption(
                            Modifier.padding(horizontal = AppTheme.spacing.contentHorizontal)
                                .padding(bottom = AppTheme.spacing.itemGap),
                            2131231112,
                            2131952005,
                            onSaveVideo
                        )

                        if (actions.canCopyPrompt) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.contentHorizontal)
                                    .padding(bottom = AppTheme.spacing.itemGap),
                                2131231040,
                                2131952001,
                                onCopyPrompt
                            )
                        }

                        if (actions.canCopyTrackId) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.contentHorizontal)
                                    .padding(bottom = AppTheme.spacing.itemGap),
                                2131231039,
                                2131952002,
                                onCopyTrackId
                            )
                        }

                        if (actions.canReport) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.contentHorizontal)
                                    .padding(bottom = AppTheme.spacing.itemGap),
                                2131231108,
                                2131952007,
                                onReport
                            )
                        }
                    }
                }

                // The Box draws later children on top, so the cover overlay, close button, dialog
                // and sheets sit above the scrolling column; the offset lifts the overlay 32.dp
                // upward.
                TrackCover(
                    Modifier.padding(AppTheme.spacing.edge)
                        .align(t0.c_2.v)
                        .offset(0.dp, (-32).dp),
                    coverOverlay
                )

                CloseButton(
                    modifier = Modifier.padding(AppTheme.spacing.edge).align(t0.c_2.c),
                    onClick = onBack,
                )

                SavedDialog(savedDialogState, onBtnPositiveDialogSavedClicked, null)

                com.bumptech.glide.d_2.b(
                    shouldShowConfirmReportBottomSheet,
                    onConfirmReportTrackBottomSheetMainBtnClicked,
                    onConfirmReportTrackBottomSheetClosed
                )

                // Only the BN source gets its own text; every other source, including any added
                // later, falls back to the second one.
                val sourceText = when (trackState.value.source) {
                    MusicItem.Source.BN -> ResText(2131951666)
                    else -> ResText(2131951665)
                }

                // This call takes the closed callback before the main-button one, as the delete
                // sheet below does, while the report-confirm sheet above takes them the other way
                // round; check each order when editing.
                com.bumptech.glide.f_2.o(
                    shouldShowConfirmReportSuccesssBottomSheet,
                    sourceText,
                    onReportConfirmedBottomSheetClosed,
                    onReportConfirmedBottomSheetMainBtnClicked
                )

                com.bumptech.glide.e_2.a(
                    shouldShowDeleteTrackConfirmationBottomSheet,
                    onDeleteTrackConfirmationBottomSheetClosed,
                    onDeleteTrackConfirmationMainBtnClick
                )
            }
        }
    }
}
