/*
 * Builds the settings screen in Compose. SettingsScreen collects the view model's flows as
 * lifecycle-aware state, registers a permission launcher and passes that state, plus view-model
 * callbacks, to SettingsContent. SettingsContent draws a lazy list with an optional banner item on
 * top, followed by one SettingsItemsList per group, and overlays CheckDialogState, which draws the
 * language dialog only when the dialog state asks for it. Permission requests go the other way:
 * the view model publishes a request, a LaunchedEffect launches it, and the grant result returns
 * through onActivityResult.
 */
package settings

import banner.SettingsBanner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import banner.PremiumBannerUi
import banner.PromoBannerUi
import components.SettingsItemRow
import app.uikit.navigation.BackPressHandler
import app.flow.message.StringResource as TextResource
import app.uikit.theme.LocalSpacing

/**
 * The value of isPremium is read inside this composable, so the banner switches between premium
 * and promo content whenever that state changes. Both variants use the same onClick.
 */
@Composable
fun BannerButton(
    isPremium: State<Boolean>,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalSpacing.current.mediumMargin,
            )
            .padding(
                top = LocalSpacing.current.mediumMargin,
            ),
    ) {
        // The premium variant takes two text resources and the promo variant takes three. Each id
        // is passed unchanged into TextResource.
        SettingsBanner(
            if (isPremium.value) {
                PremiumBannerUi(
                    TextResource(2131951653),
                    TextResource(2131951652),
                )
            } else {
                PromoBannerUi(
                    TextResource(2131951654),
                    TextResource(2131951651),
                    TextResource(2131951650),
                )
            },
            onClick,
        )
    }
}

/**
 * Each row's click lambda captures its own item, so onItemClick receives the tapped item itself
 * rather than a position.
 */
@Composable
fun SettingsItemsList(
    items: List<SettingsItemUi.Item>,
    onItemClick: (SettingsItemUi.Item) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        items.forEach { item ->
            SettingsItemRow(
                text = item.label,
                onClick = { onItemClick(item) },
            )
        }
    }
}

/**
 * Only the Languages state draws anything. None and NotificationDialog render nothing here.
 */
@Composable
fun CheckDialogState(
    state: State<DialogState>,
    onToggleUpate: (LangUi) -> Unit,
    onClose: () -> Unit,
) {
    when (state.value) {
        DialogState.None -> {}
        is DialogState.Languages -> LanguageDialog(state.value as DialogState.Languages, onToggleUpate, onClose)
        // The notification permission is asked through the screen's launcher (launchRequestState), no dialog is drawn.
        is NotificationDialog -> {}
    }
}

@Composable
fun SettingsContent(
    updateDialogState: State<DialogState>,
    groups: List<SettingsGroup>,
    showBanner: State<Boolean>,
    isPremium: State<Boolean>,
    onBackClicked: () -> Unit,
    onPremiumButtonClicked: () -> Unit,
    onItemClicked: (SettingsItemUi.Item) -> Unit,
    onToggleUpdate: (LangUi) -> Unit,
    onCloseDialogClicked: () -> Unit,
) {
    // The handler is always enabled, so every back press on this screen is routed to
    // onBackClicked.
    BackPressHandler(true) { onBackClicked() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        LazyColumn(Modifier) {
            // The banner item is emitted only while showBanner is true. Its fixed key "banner"
            // keeps its identity stable as it appears and disappears above the groups.
            if (showBanner.value) {
                item(
                    key = "banner",
                ) {
                    BannerButton(
                        isPremium = isPremium,
                        onClick = onPremiumButtonClicked,
                    )
                }
            }
            // Each group becomes one lazy item that holds a plain Column of rows, so all rows of a
            // group compose together.
            groups.forEach { group ->
                item {
                    SettingsItemsList(
                        items = group.items,
                        onItemClick = onItemClicked
                    )
                }
            }
        }

        // It is placed after the LazyColumn in the same Box, so any dialog it draws sits above the
        // list.
        CheckDialogState(
            state = updateDialogState,
            onToggleUpate = onToggleUpdate,
            onClose = onCloseDialogClicked,
        )
    }
}

@Composable
fun SettingsScreen(viewModel: SettingsViewModel) {
    // These stay as State objects and are passed down unread, so their values are read in the
    // child composables.
    val updateDialogState = viewModel.dialogVisibleFlow.collectAsStateWithLifecycle()
    val groups by viewModel.groupsFlow.collectAsStateWithLifecycle()
    val launchRequest = viewModel.launchRequestFlow.collectAsStateWithLifecycle()
    val showBanner = viewModel.showBannerFlow.collectAsStateWithLifecycle()
    // Premium starts as false until the interactor's flow emits, so the promo banner is shown
    // first.
    val isPremium = viewModel.premiumInteractor
        .isPremiumFlow
        .collectAsStateWithLifecycle(false)

    // The RequestPermission contract returns a Boolean grant result, which is forwarded to the
    // view model.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        viewModel.onActivityResult(result)
    }

    // Starts the pending request each time a new one is published.
    LaunchedEffect(launchRequest.value) {
        // A null request launches nothing. Otherwise the value is handed to launch as the
        // permission to request.
        launchRequest.value?.let { launcher.launch(it) }
    }

    // Only General entries of groupsFlow are kept, and their nested groups are flattened into one
    // list for the content.
    SettingsContent(
        updateDialogState = updateDialogState,
        groups = groups.filterIsInstance<General>().flatMap { it.groups },
        showBanner = showBanner,
        isPremium = isPremium,
        onBackClicked = viewModel::onBackClicked,
        onPremiumButtonClicked = viewModel::onBannerBtnClicked,
        onItemClicked = viewModel::onItemClicked,
        onToggleUpdate = viewModel::onLangClicked,
        onCloseDialogClicked = viewModel::onCloseDialogClicked
    )
}
