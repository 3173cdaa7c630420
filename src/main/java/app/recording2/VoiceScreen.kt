package app.recording2

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.flow.message.EmptyText
import app.flow.message.StringResource
import app.flow.message.toUiText
import app.recording.sheet.VoiceBottomSheet
import app.uikit.button.PrimaryButton
import app.uikit.sheet.ActionBottomSheet
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import app.uikit.toast.AppToast
import controls.CloseButton
import kotlinx.coroutines.launch
import org.bridera.beltara.R
import permissiondialog.PermissionDialogState

/**
 * The recording screen (VOICE_CREATE) over [RecordCreateViewModel]: the hint for the mode, the timer
 * while a take runs, the record button (record, or stop while recording), the save button once a
 * take is kept, the screen's toast and the microphone permission's rationale. Back and the close
 * button leave through [RecordCreateViewModel.cleanup].
 */
@Composable
fun VoiceScreen(viewModel: RecordCreateViewModel) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val timer by viewModel.timerState.collectAsStateWithLifecycle()
    val toast by viewModel.toastState.collectAsStateWithLifecycle()
    val permissionDialog by viewModel.permissionDialog.collectAsStateWithLifecycle()
    val nonSuitableFile by viewModel.nonSuitableFileSheet.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current

    // The system's answers: a granted microphone starts the take, a granted storage asks for a file (ResultHandler kind 1),
    // a picked file is imported (kind 0).
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), remember(viewModel) { ResultHandler(viewModel, 1) })
    val fileLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), remember(viewModel) { ResultHandler(viewModel, 0) })
    // The view model's actions for the screen: a permission to ask, a file to pick.
    LaunchedEffect(viewModel) { ObserveRecordsCoroutine(viewModel, permissionLauncher, fileLauncher)(this) }
    // Leaving the screen stops playback and a running take (PlaybackFocusCollector).
    LaunchedEffect(lifecycleOwner) { PlaybackFocusCollector(lifecycleOwner, viewModel).collect() }
    BackHandler { viewModel.cleanup() }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        CloseButton(Modifier.align(Alignment.TopStart).padding(LocalSpacing.current.smallMargin)) { viewModel.cleanup() }
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.mediumMargin),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.mediumMargin),
        ) {
            if (state.hintVisible) {
                StyledText(
                    text = StringResource(
                        when (state.recordMode) {
                            RecordMode.VOICE -> R.string.record_tip_voice_1_desc
                            RecordMode.COVER -> R.string.record_tip_1_desc
                        }
                    ),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.roboto16Regular,
                )
            }
            if (state.timerVisible) {
                // The timer turns from the secondary to the primary text colour once the take is long enough.
                StyledText(
                    text = timer.text.toUiText(),
                    color = if (timer.isMinDurationReached) LocalColors.current.textPrimary else LocalColors.current.textSecondary,
                    style = LocalTypography.current.roboto24Bold,
                )
            }
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = StringResource(if (state.timerVisible) R.string.record_btn_stop else R.string.record_btn_record),
                enabled = !state.isProcessing,
                onClick = viewModel::onRecordPressed,
            )
            if (state.btnSaveVisible || state.isProcessing) {
                // Checks the kept take and saves it (RecordFileCheckAction); the button loads meanwhile.
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = StringResource(R.string.btn_save),
                    isLoading = state.isProcessing,
                    enabled = !state.isProcessing,
                    onClick = { viewModel.viewModelScope.launch { recordFileCheckAction(viewModel) } },
                )
            }
        }
        AppToast(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = LocalSpacing.current.largeMargin),
            isVisible = toast is ToastState.Shown,
            iconRes = R.drawable.ic_close_24,
            message = (toast as? ToastState.Shown)?.text ?: EmptyText,
        )
    }

    // A file the check or the server refused: what a suitable take is.
    VoiceBottomSheet.showVoiceSheet(
        remember(nonSuitableFile) { mutableStateOf(nonSuitableFile) },
        state.recordMode,
        viewModel::onNonSuitableFileSheetClosed,
        viewModel::onNonSuitableFileSheetClosed,
    )

    if (permissionDialog != PermissionDialogState.Hidden) {
        val permission = if (permissionDialog == PermissionDialogState.RecordAudio) Manifest.permission.RECORD_AUDIO else viewModel.permissionChecker.permissions.storagePermission
        ActionBottomSheet(
            title = StringResource(R.string.record_permission_title),
            text = StringResource(if (permission == Manifest.permission.RECORD_AUDIO) R.string.record_permission_desc else R.string.record_permission_read_desc),
            mainText = StringResource(R.string.record_permission_allow),
            onMain = {
                viewModel.dismissPermissionDialog()
                permissionLauncher.launch(arrayOf(permission))
            },
            onCancel = viewModel::dismissPermissionDialog,
            onClosed = viewModel::dismissPermissionDialog,
        )
    }
}
