/*
 * Renders the login screen as one centered column and connects it to LoginViewModel. LoginScreen
 * collects the view model's _userStateFlow as Compose state and passes it to LoginContent with the
 * four click handlers as method references. LoginContent reads that state while it composes, so
 * the error line appears or disappears as new values are emitted. Every click only calls back into
 * the view model, and the screen holds no state of its own.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.flow.message.StringResource
import app.uikit.button.PrimaryButton
import app.uikit.button.TextButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import controls.CloseButton
import org.bridera.beltara.R

/**
 * The login screen: close, the title, the failed sign-in's message while [userState] is
 * ContinuationState3, the Google sign-in button, and the terms and privacy links.
 */
@Composable
fun LoginContent(
    userState: State<Any>,
    onBtnCloseClicked: () -> Unit,
    onBtnLoginClicked: () -> Unit,
    onBtnTermsOfUseClicked: () -> Unit,
    onBtnPrivacyPolicyClicked: () -> Unit,
) {
    val spacing = LocalSpacing.current
    // spacedBy puts margin12 between each pair of children, so the error line adds one more gap
    // when it is shown.
    Column(
        modifier = Modifier.fillMaxSize().navigationBarsPadding().padding(spacing.mediumMargin),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(spacing.margin12),
    ) {
        // Alignment.Start overrides the column's centering for this button only, which pins the
        // close button to the leading edge.
        CloseButton(modifier = Modifier.align(Alignment.Start), onClick = onBtnCloseClicked)
        StyledText(StringResource(R.string.login_title), color = LocalColors.current.textPrimary, style = LocalTypography.current.roboto24Bold)
        StyledText(StringResource(R.string.bottom_sheet_sign_in_required_subtitle), color = LocalColors.current.textSecondary, textAlign = TextAlign.Center, style = LocalTypography.current.roboto16Regular)
        // Reading value here subscribes this scope to the state. Because userState is State<Any>,
        // only an equal ContinuationState3 shows the error, and any other value, including
        // ContinuationState, hides it.
        if (userState.value == ContinuationState3) {
            StyledText(StringResource(R.string.login_error), color = LocalColors.current.error, textAlign = TextAlign.Center, style = LocalTypography.current.roboto14Regular)
        }
        PrimaryButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.profile_sign_in), onClick = onBtnLoginClicked)
        TextButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.terms_of_use), onClick = onBtnTermsOfUseClicked)
        TextButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.privacy_policy), onClick = onBtnPrivacyPolicyClicked)
    }
}

/** Binds [viewModel] to the login screen: the sign-in's outcome and the handlers of ActionInvoker 1-4. */
@Composable
fun LoginScreen(viewModel: LoginViewModel) {
    // collectAsState is called without an initial value, so it starts from the StateFlow's current
    // value before any later emission arrives.
    LoginContent(
        userState = viewModel._userStateFlow.collectAsState(),
        onBtnCloseClicked = viewModel::onBtnCloseClicked,
        onBtnLoginClicked = viewModel::onBtnLoginClicked,
        onBtnTermsOfUseClicked = viewModel::onBtnTermsOfUseClicked,
        onBtnPrivacyPolicyClicked = viewModel::onBtnPrivacyPolicyClicked,
    )
}
