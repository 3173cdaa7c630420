/*
 * Builds the track detail menu screen: a cover banner, the title and description, a list of track
 * actions, and the report and delete sheets and dialogs. TrackMenu collects each view-model flow
 * as lifecycle-aware State and passes the State holders, with the view-model's handlers, down to
 * TrackMenuContent, which reads each value only where it is drawn. The banner's size depends on a
 * header mode that HeaderModeOfScreen derives from the screen height and pushes back up through a
 * callback. Each sheet is composed on every pass but draws only while its state equals
 * AlternateEffect, so the view-model decides when each one opens.
 */
package app.music

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.ComposeUtilsKt
import app.compose.image.AsyncImage as CoverImage
import app.compose.locals.LocalImageLoader
import app.feedback.AlternateEffect
import app.feedback.BottomSheetState
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.flow.message.StringResource as ResText
import app.uikit.button.PrimaryButton
import app.uikit.text.StyledText as ResolvedText
import app.uikit.theme.AppTheme
import app.uikit.theme.LocalColors as LocalAppColors
import app.uikit.theme.LocalShapes as LocalAppShapes
import header.HeaderMode
import org.bridera.beltara.models.music.MusicItem
import ui.deletetrack.DeleteTrackButtonContent
import ui.deletetrack.DeleteTrackConfirmationBottomSheetUi
import controls.CloseButton
import dialogs.SavedDialog
import dialogs.StatusDialog
import app.voice.jobs.StatusIcon

/**
 * Reads the overlay state once and shows the overlay only for CoverOverlayVisible; every other
 * state hides it.
 */
@Composable
fun TrackCover(modifier: Modifier, coverState: State<CoverOverlayState>) {
    val state = coverState.value
    // The label falls back to EmptyText when hidden, but CoverOverlay returns before drawing
    // anything then, so the fallback is never shown.
    val isVisible = state is CoverOverlayVisible
    // The background is the theme background at 90% opacity, so the cover stays faintly visible
    // beneath the label.
    CoverOverlay(
        modifier,
        isVisible,
        2131231058,
        LocalAppColors.current.background.copy(alpha = 0.9f),
        if (state is CoverOverlayVisible) state.label else EmptyText,
    )
}

/**
 * One tappable action row with an icon followed by a text label.
 */
@Composable
fun SheetOption(
    modifier: Modifier,
    @DrawableRes iconResId: Int,
    @StringRes textResId: Int,
    onClick: () -> Unit,
) {
    // The click target is the whole row across the full width, not only the icon or the text.
    Row(modifier = modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description, so the text label alone names the action for
        // accessibility.
        Image(painter = painterResource(id = iconResId), contentDescription = null)
        ResolvedText(ResText(textResId), Modifier.padding(start = AppTheme.spacing.margin12), style = AppTheme.typography.roboto16Regular)
    }
}

/**
 * Draws the square, rounded cover image at the top of the screen, inset from both sides by an
 * amount that depends on the header mode.
 */
@Composable
fun HeaderBanner(mode: HeaderMode, image: ComposeUtilsKt) {
    // Base side inset of the cover; each mode adds a multiple of HeaderStep to it.
    val coverInset = 94.dp
    // the cover gets narrower the further the header mode goes
    val contentPadding = when (mode.ordinal) {
        0 -> PaddingValues(horizontal = coverInset)
        1 -> PaddingValues(horizontal = coverInset + HeaderStep)
        2 -> PaddingValues(horizontal = HeaderStep * 2 + coverInset)
        3 -> PaddingValues(horizontal = HeaderStep * 4 + coverInset)
        else -> throw NoWhenBranchMatchedException()
    }
    // Padding comes before aspectRatio, so the square is measured inside the insets and the cover
    // shrinks as they grow. For example, ordinal 2 gives 10·2 + 94 = 114 dp on each side, and
    // ordinal 3 gives 10·4 + 94 = 134 dp.
    val modifier = Modifier.padding(top = 44.dp).padding(contentPadding).aspectRatio(1f).clip(LocalAppShapes.current.corner16)
    val imageLoader = LocalImageLoader.current
    // The no-op state callback is remembered, so the same lambda instance is passed to the image
    // on every recomposition.
    val onImageState = remember<(Any) -> Unit> { {} }
    CoverImage(modifier, ContentScale.Crop, 2131231157, image, imageLoader, onImageState)
}

/**
 * Entry point of the screen. It collects every view-model flow, draws the menu, and adds the
 * status dialog and status icon.
 */
@Composable
fun TrackMenu(viewModel: MusicDetailViewModel) {
    // Each flow is collected only while the lifecycle is active; each collection yields a State
    // whose value updates on emission.
    val screenState = viewModel.screenState.collectAsStateWithLifecycle()
    val trackState = viewModel.contentState.collectAsStateWithLifecycle()
    val savedDialogState = viewModel.showSavedDialog.collectAsStateWithLifecycle()
    val showConfirmReportBottomSheet = viewModel.menuState.collectAsStateWithLifecycle()
    val confirmReportSuccessBottomSheet = viewModel.extraState.collectAsStateWithLifecycle()
    val showDeleteTrackConfirmationBottomSheet = viewModel.progressState.collectAsStateWithLifecycle()
    val coverOverlay = viewModel.coverOverlay.collectAsStateWithLifecycle()
    val dialogState = viewModel.dialogState.collectAsStateWithLifecycle()
    val toastState = viewModel.eventState.collectAsStateWithLifecycle()
    // The handlers are passed as view-model method references, so TrackMenuContent has no
    // reference to the view-model itself.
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
    // A save's status (UiEventCollector, DelayedEventSender) and the menu's toast (SignInRequiredAction).
    StatusDialog(dialogState, viewModel::onBtnPositiveDialogSavedClicked)
    // A full-size box padded below the status bar, so the status icon sits at the top centre just
    // under it.
    Box(Modifier.fillMaxSize().statusBarsPadding()) { StatusIcon(Modifier.align(Alignment.TopCenter), toastState) }
}

/**
 * Lays out the menu over the theme background. It takes the State holders and one callback per
 * action, button or sheet close.
 */
@Composable
fun TrackMenuContent(
    screenState: State<ScreenState>,
    trackState: State<MusicItemUi>,
    savedDialogState: State<Boolean>,
    shouldShowConfirmReportBottomSheet: State<BottomSheetState>,
    shouldShowConfirmReportSuccesssBottomSheet: State<BottomSheetState>,
    shouldShowDeleteTrackConfirmationBottomSheet: State<DeleteTrackConfirmationBottomSheetUi>,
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
    // This Box is the layering root: children declared later are drawn over earlier ones, so the
    // overlay, close button and sheets sit above the scrolling column.
    Box(Modifier.fillMaxSize().background(AppTheme.colors.background).statusBarsPadding()) {
        // Idle, Loading and Loaded all draw the same content; only the track data read below
        // differs.
        when (screenState.value) {
            ScreenState.Idle, ScreenState.Loading, ScreenState.Loaded -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(top = AppTheme.spacing.mediumMargin),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Starts at HeaderMode.Default and is replaced once HeaderModeOfScreen's
                    // effect runs, so the first frame may draw the widest cover before it narrows.
                    val headerMode = remember { mutableStateOf(HeaderMode.Default) }
                    // The callback writes the chosen mode into the local state, which recomposes
                    // HeaderBanner with the new inset.
                    HeaderModeOfScreen { mode: HeaderMode ->
                        headerMode.value = mode
                    }

                    val track = trackState.value
                    // Reading headerMode.value here makes this scope recompose whenever the mode
                    // changes.
                    HeaderBanner(headerMode.value, track.image)

                    ResolvedText(
                        track.title,
                        Modifier.fillMaxWidth()
                            .padding(top = 16.dp)
                            .padding(horizontal = AppTheme.spacing.mediumMargin),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.roboto20Bold,
                    )

                    // The description is capped at 300 dp wide and a single line, drawn in the
                    // primary text colour at half opacity.
                    ResolvedText(
                        track.desc,
                        Modifier.widthIn(max = 300.dp)
                            .padding(top = 12.dp)
                            .padding(horizontal = AppTheme.spacing.mediumMargin),
                        color = AppTheme.colors.textPrimary.copy(alpha = 0.5f),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = AppTheme.typography.roboto16Regular.copy(lineHeight = 24.sp),
                    )

                    Column(
                        modifier = Modifier.padding(top = 30.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each flag in optionsAvailable decides whether its row is drawn; rows
                        // keep this fixed order and all share the same padding.
                        val actions = trackState.value.optionsAvailable

                        // Proof of creation is hidden only for ProofUnavailable; both the
                        // not-created and the created state show the same row with the same
                        // handler.
                        when (actions.proofOfCreation) {
                            ProofUnavailable -> Unit
                            ProofNotCreated, ProofCreated -> SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.mediumMargin)
                                    .padding(bottom = AppTheme.spacing.margin18),
                                2131231098,
                                2131952006,
                                onProof
                            )
                        }

                        // Share, delete, copy lyrics, copy track ID and report each appear only
                        // when their flag is true.
                        if (actions.share) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.mediumMargin)
                                    .padding(bottom = AppTheme.spacing.margin18),
                                2131231115,
                                2131952009,
                                onShare
                            )
                        }

                        if (actions.delete) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.mediumMargin)
                                    .padding(bottom = AppTheme.spacing.margin18),
                                2131231043,
                                2131952003,
                                onDelete
                            )
                        }

                        // The two save rows, audio and video, have no flag and are always shown.
                        SheetOption(
                            Modifier.padding(horizontal = AppTheme.spacing.mediumMargin)
                                .padding(bottom = AppTheme.spacing.margin18),
                            2131231111,
                            2131952004,
                            onSave
                        )

                        SheetOption(
                            Modifier.padding(horizontal = AppTheme.spacing.mediumMargin)
                                .padding(bottom = AppTheme.spacing.margin18),
                            2131231112,
                            2131952005,
                            onSaveVideo
                        )

                        // This row is gated by the copyLyrics flag but calls onCopyPrompt, which
                        // TrackMenu wires to onCopyPromptClicked.
                        if (actions.copyLyrics) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.mediumMargin)
                                    .padding(bottom = AppTheme.spacing.margin18),
                                2131231040,
                                2131952001,
                                onCopyPrompt
                            )
                        }

                        if (actions.copyTrackId) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.mediumMargin)
                                    .padding(bottom = AppTheme.spacing.margin18),
                                2131231039,
                                2131952002,
                                onCopyTrackId
                            )
                        }

                        if (actions.report) {
                            SheetOption(
                                Modifier.padding(horizontal = AppTheme.spacing.mediumMargin)
                                    .padding(bottom = AppTheme.spacing.margin18),
                                2131231108,
                                2131952007,
                                onReport
                            )
                        }
                    }
                }

                // Anchored to the bottom centre and raised 32 dp, so the overlay floats above the
                // lower edge over the scrolling content.
                TrackCover(
                    Modifier.padding(AppTheme.spacing.mediumMargin)
                        .align(Alignment.BottomCenter)
                        .offset(0.dp, (-32).dp),
                    coverOverlay
                )

                // Declared after the column, so the close button at the top end stays on top and
                // tappable while the content scrolls under it.
                CloseButton(
                    modifier = Modifier.padding(AppTheme.spacing.mediumMargin).align(Alignment.TopEnd),
                    onClick = onBack,
                )

                // The saved dialog shares its positive-button handler with StatusDialog in
                // TrackMenu; both call onBtnPositiveDialogSavedClicked.
                SavedDialog(savedDialogState, onBtnPositiveDialogSavedClicked, null)

                ConfirmReportTrackBottomSheet(
                    shouldShowConfirmReportBottomSheet,
                    onConfirmReportTrackBottomSheetMainBtnClicked,
                    onConfirmReportTrackBottomSheetClosed
                )

                // Chooses the confirmation body text by source: EXPLORE gets one string, and every
                // other source, or no match, gets the other.
                val sourceText = when (trackState.value.source) {
                    MusicItem.Source.EXPLORE -> ResText(2131951666)
                    else -> ResText(2131951665)
                }

                // The close handler comes before the main-button handler here, unlike
                // ConfirmReportTrackBottomSheet, whose parameter order is the reverse.
                ReportConfirmedBottomSheet(
                    shouldShowConfirmReportSuccesssBottomSheet,
                    sourceText,
                    onReportConfirmedBottomSheetClosed,
                    onReportConfirmedBottomSheetMainBtnClicked
                )

                // The whole sheet state object is passed, because the sheet needs both its
                // visibility and the track info inside it.
                DeleteTrackConfirmationBottomSheet(
                    shouldShowDeleteTrackConfirmationBottomSheet,
                    onDeleteTrackConfirmationBottomSheetClosed,
                    onDeleteTrackConfirmationMainBtnClick
                )
            }
        }
    }
}

/** The step by which the cover narrows per header mode. */
private val HeaderStep = 10.dp

/** The label with its icon over the cover, while [isVisible]. */
@Composable
private fun CoverOverlay(modifier: Modifier, isVisible: Boolean, @DrawableRes iconResId: Int, color: Color, label: ButtonIconModel) {
    // Returning early removes the row from composition entirely rather than drawing it invisible,
    // so a hidden overlay takes no space.
    if (!isVisible) return
    Row(
        modifier.clip(AppTheme.shapes.corner16).background(color).padding(AppTheme.spacing.margin12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(iconResId), contentDescription = null)
        ResolvedText(label, Modifier.padding(start = AppTheme.spacing.margin8), style = AppTheme.typography.roboto14Regular)
    }
}

/** Tells [onMode] how far the cover must narrow for the screen's height: the lower the screen, the narrower. */
@Composable
private fun HeaderModeOfScreen(onMode: (HeaderMode) -> Unit) {
    // The screen's height, not the scrolling column's (which is unbounded).
    val height = LocalConfiguration.current.screenHeightDp.dp
    // The thresholds are checked from the tallest down, so the first match wins. A 700 dp screen
    // fails 760 and matches 680, giving Small; anything under 600 dp gives Smallest.
    val mode = when {
        height >= 760.dp -> HeaderMode.Default
        height >= 680.dp -> HeaderMode.Small
        height >= 600.dp -> HeaderMode.Smaller
        else -> HeaderMode.Smallest
    }
    // Keyed on the mode, the effect runs on first composition and again only when the height
    // crosses a threshold, such as after rotation. It does not run on every recomposition.
    LaunchedEffect(mode) { onMode(mode) }
}

/** A sheet of the track menu with a title, an optional text and a main button, while [shown]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TrackMenuSheet(shown: Boolean, title: ButtonIconModel, text: ButtonIconModel, onClose: () -> Unit, button: @Composable () -> Unit) {
    // Leaving composition when hidden also discards the remembered sheet state, so each opening
    // starts fresh and fully expanded.
    if (!shown) return
    // A swipe or outside tap calls onClose. The sheet is not hidden here, so it stays on screen
    // until the caller's state stops matching AlternateEffect.
    ModalBottomSheet(
        onDismissRequest = onClose,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colors.surface,
    ) {
        Column(
            Modifier.fillMaxWidth().padding(AppTheme.spacing.mediumMargin),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.margin12),
        ) {
            ResolvedText(title, textAlign = TextAlign.Center, style = AppTheme.typography.roboto20Bold)
            ResolvedText(text, textAlign = TextAlign.Center, style = AppTheme.typography.roboto16Regular)
            button()
        }
    }
}

/** Asks to confirm a report: the main button reports the track. */
@Composable
private fun ConfirmReportTrackBottomSheet(state: State<BottomSheetState>, onMain: () -> Unit, onClose: () -> Unit) {
    // Visible only while the state equals AlternateEffect; the main button runs onMain and leaves
    // closing to the state change.
    TrackMenuSheet(state.value == AlternateEffect, ResText(org.bridera.beltara.R.string.report_track_title), ResText(org.bridera.beltara.R.string.report_track_desc), onClose) {
        PrimaryButton(Modifier.fillMaxWidth(), ResText(org.bridera.beltara.R.string.menu_report), onMain)
    }
}

/** Tells the report was sent, in the words that fit the track's source (Explore or another). */
@Composable
private fun ReportConfirmedBottomSheet(state: State<BottomSheetState>, sourceText: ButtonIconModel, onClose: () -> Unit, onMain: () -> Unit) {
    // The body text is the source-dependent string chosen in TrackMenuContent; the OK button runs
    // onMain.
    TrackMenuSheet(state.value == AlternateEffect, ResText(org.bridera.beltara.R.string.report_track_done_title), sourceText, onClose) {
        PrimaryButton(Modifier.fillMaxWidth(), ResText(org.bridera.beltara.R.string.cta_ok), onMain)
    }
}

/** Asks to confirm a delete, with the track's cover and texts: the button deletes it. */
@Composable
private fun DeleteTrackConfirmationBottomSheet(state: State<DeleteTrackConfirmationBottomSheetUi>, onClose: () -> Unit, onMain: () -> Unit) {
    // The state is read once, so visibility, track name and preview all come from the same
    // snapshot.
    val sheet = state.value
    // The track name takes the body-text slot of TrackMenuSheet.
    TrackMenuSheet(sheet.bottomSheetStateUi == AlternateEffect, ResText(org.bridera.beltara.R.string.delete_track_title), sheet.info.trackName, onClose) {
        // An 86 dp square cover preview with a crop scale; a fresh no-op state callback is passed
        // on each composition.
        CoverImage(Modifier.size(86.dp).clip(AppTheme.shapes.corner12), ContentScale.Crop, 2131231157, sheet.info.preview, LocalImageLoader.current, {})
        // The delete button is a full-width clickable box on the theme's error colour, with a
        // 16-dp rounded clip. Its content is drawn by DeleteTrackButtonContent inside this box's
        // scope.
        Box(Modifier.fillMaxWidth().clip(AppTheme.shapes.corner16).background(AppTheme.colors.error).clickable(onClick = onMain)) {
            DeleteTrackButtonContent(this, true)
        }
    }
}
