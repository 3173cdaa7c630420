/*
 * Hosts the main screen for MainViewModel. ViewModelContent starts navigation observation and the
 * screen-shown call, collects the view model's state flows only while the lifecycle allows, and
 * copies the banner flow into a local holder that DelayedResetCoroutine is given. It provides the
 * view model's image-loader component as a composition local around MainScreen, and shows the
 * rate-review banner page in a full-width dialog while that state is visible. Each of the three
 * feedback sheet composables pairs a fixed content state with a copy of the upstream sheet state
 * and passes both to FeedbackBottomSheet.
 */
package app.banner2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import app.banner.showBanner
import app.flow.message.StringResource
import app.feedback.BottomSheetState
import app.feedback.NoInternetState
import app.feedback.SignInRequiredState
import app.feedback.SomethingWrongState
import app.ui.support.FeedbackBottomSheet
import app.uikit.background.ScreenBackground
import app.compose.locals.LocalImageLoader as LocalComponent
import app.uikit.text.StyledText as AppText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import app.ui.compose.VisibleBannerState
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ui.ScreenUi

/**
 * Stacks the three feedback sheet hosts. onSheetClosed becomes each sheet's onClick, and only the
 * something-wrong sheet gets a dismiss callback (onTryAgainClick), while the other two keep their
 * empty default.
 */
@Composable
fun Content(
    noInternetState: State<BottomSheetState?>,
    somethingWrongState: State<BottomSheetState?>,
    signInRequiredState: State<BottomSheetState?>,
    onSheetClosed: () -> Unit,
    onTryAgainClick: () -> Unit
) {
    // Box draws later children above earlier ones, so the sign-in sheet host sits above the
    // something-wrong host, which sits above the no-internet host.
    Box(modifier = Modifier.fillMaxSize()) {
        NoInternetSheet(noInternetState, onSheetClosed)
        SomethingWrongSheet(somethingWrongState, onSheetClosed, onTryAgainClick)
        SignInRequiredSheet(signInRequiredState, onSheetClosed)
    }
}

@Composable
fun ViewModelContent(viewModel: MainViewModel) {

    // Both controllers are remembered, so they outlive recomposition. Only navController is given
    // to observeNavigation, and MainScreen receives both.
    val navController = rememberNavController()
    val nestedNavController = rememberNavController()

    // A Unit key runs this once each time the composable enters composition, and the effect is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.observeNavigation(navController)
    }

    val screenState = viewModel.screenState.collectAsStateWithLifecycle()
    // The flow names differ from the sheets they drive: pendingState feeds the no-internet sheet,
    // toastState the something-wrong sheet and dismissState the sign-in sheet.
    val noInternetSheetState = viewModel.pendingState.collectAsStateWithLifecycle()
    val somethingWrongSheetState = viewModel.toastState.collectAsStateWithLifecycle()
    val overlayState = viewModel.overlayState.collectAsStateWithLifecycle()
    val signInRequiredSheetState = viewModel.dismissState.collectAsStateWithLifecycle()

    // The context is read during composition, because composition locals cannot be read inside the
    // effect's coroutine.
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        viewModel.onScreenShown(context)
    }

    // The holder starts as null and is written both by the collector below and by
    // DelayedResetCoroutine.
    val bannerState = remember { mutableStateOf<ScreenUi?>(null) }
    LaunchedEffect(Unit) {
        viewModel.banners.collect { bannerState.value = it }
    }

    // Restarts whenever a different banner is shown.
    val banner = bannerState.value
    // Changing the key cancels the running coroutine and starts a new one. This also happens when
    // the banner becomes null.
    LaunchedEffect(banner) {
        DelayedResetCoroutine(bannerState).run()
    }

    CompositionLocalProvider(LocalComponent provides viewModel.imageLoaderProvider.component) {
        MainScreen(
            viewModel,
            navController,
            nestedNavController,
            noInternetSheetState,
            somethingWrongSheetState,
            signInRequiredSheetState,
            screenState,
            overlayState,
            bannerState
        )
    }

    // The rate-review campaign's banner page (RateReviewCoordinator's custom campaign), in a dialog over the main screen
    // until its page closes it (the coordinator's launchObserver sets the state back to Hidden).
    val rateReview = viewModel.rateReviewState.collectAsStateWithLifecycle()
    (rateReview.value as? VisibleBannerState)?.bannerArgs?.let { banner ->
        Dialog(onDismissRequest = {}, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            // Keying koinViewModel by bannerUrl gives each distinct URL its own view model, built
            // with snEventName and bannerUrl as parameters. The empty onDismissRequest means back
            // presses and outside taps do not close the dialog.
            showBanner(koinViewModel(key = banner.bannerUrl) { parametersOf(banner.snEventName, banner.bannerUrl) })
        }
    }
}

@Composable
fun NoInternetSheet(
    state: State<BottomSheetState?>,
    onClick: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    // The content state has no key, so it is created once and kept when the upstream sheet state
    // changes.
    val noState = remember { mutableStateOf(NoInternetState()) }
    // A new upstream value rebuilds this holder, so anything FeedbackBottomSheet writes into it
    // lasts only until state changes.
    val sheetState = remember(state.value) {
        mutableStateOf<BottomSheetState?>(state.value)
    }

    FeedbackBottomSheet(sheetState, noState, onClick, onDismiss)
}

@Composable
fun SignInRequiredSheet(
    state: State<BottomSheetState?>,
    onClick: () -> Unit,
    onDismiss: () -> Unit = {}
) {
    val noState = remember { mutableStateOf(SignInRequiredState()) }
    // Same rule as the no-internet sheet: the holder is rebuilt from state.value whenever that
    // value changes.
    val sheetState = remember(state.value) {
        mutableStateOf<BottomSheetState?>(state.value)
    }

    FeedbackBottomSheet(sheetState, noState, onClick, onDismiss)
}

@Composable
fun SomethingWrongSheet(
    state: State<BottomSheetState?>,
    onClick: () -> Unit,
    onDismiss: () -> Unit
) {
    // A fixed SomethingWrongState is the sheet's content for as long as this composable stays in
    // composition.
    val noState = remember { mutableStateOf(SomethingWrongState()) }
    // Keyed like the other rows: local writes are dropped when state changes.
    val sheetState = remember(state.value) { mutableStateOf<BottomSheetState?>(state.value) }

    FeedbackBottomSheet(sheetState, noState, onClick, onDismiss)
}

@Composable
fun EmptyState() {
    // The background fills the whole box, and the column wraps its content and sits at the center.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        ScreenBackground(Modifier.fillMaxSize(), false)

        Column(
            modifier = Modifier.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = 2131231172),
                contentDescription = null,
                modifier = Modifier
            )
            AppText(
                text = StringResource(2131951647),
                modifier = Modifier.padding(top = LocalSpacing.current.mediumMargin),
                color = Color.White,
                style = LocalTypography.current.roboto16Bold
            )
            // The second line of text is drawn at 60% opacity, under the bold heading.
            AppText(
                text = StringResource(2131952299),
                modifier = Modifier.alpha(0.6f),
                color = Color.White,
                style = LocalTypography.current.roboto14Regular
            )
        }
    }
}
