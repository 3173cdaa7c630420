package subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.feedback.AlternateEffect
import app.flow.message.StringResource
import app.ui.main.RenewSubsBottomSheetUi
import app.uikit.sheet.ActionBottomSheet
import org.bridera.beltara.R

/**
 * The renew-subscription sheet: shown while [state]'s sheet state is AlternateEffect. Its button calls
 * [onGetProClicked] and closes the sheet ([onClosed]), as closing it any other way does.
 */
@Composable
fun RenewSubscriptionBottomSheet(state: State<RenewSubsBottomSheetUi>, onClosed: () -> Unit, onGetProClicked: () -> Unit) {
    if (state.value.bottomSheetStateUi != AlternateEffect) return
    ActionBottomSheet(
        title = StringResource(R.string.renew_subs_title),
        text = StringResource(R.string.renew_subs_desc),
        mainText = StringResource(R.string.renew_subs_btn),
        onMain = {
            onGetProClicked()
            onClosed()
        },
        onCancel = null,
        onClosed = onClosed,
    )
}
