package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.flow.message.StringResource
import app.ui.main.NavState
import app.ui.main.NoAccess
import app.uikit.button.PrimaryButton
import app.uikit.iconbutton.AppIconButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/**
 * The main screen's notification-access panel (the home view model's access title, app.ui.main.AccessState):
 * nothing until [state] holds a title; then the title and its description with a close button ([onClose]),
 * and, while notifications are not allowed (NoAccess), a button that asks for them ([onGiveAccess]).
 */
@Composable
fun DialogHost(state: State<*>, onClose: () -> Unit, onGiveAccess: () -> Unit) {
    val access = state.value as? NavState ?: return
    val colors = LocalColors.current
    val spacing = LocalSpacing.current
    val typography = LocalTypography.current
    Column(
        modifier = Modifier
            .testTag("notification_access")
            .fillMaxWidth()
            .background(colors.surface, LocalShapes.current.corner16)
            .padding(spacing.margin12),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                StyledText(access.title, color = colors.textPrimary, style = typography.roboto16Bold)
                StyledText(
                    access.desc,
                    color = colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.roboto14Regular,
                )
            }
            AppIconButton(Modifier.testTag("notification_access_close"), onClose) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.btn_close))
            }
        }
        if (access is NoAccess) {
            StyledText(
                StringResource(R.string.sheet_notify_title),
                modifier = Modifier.padding(top = spacing.margin8),
                color = colors.textSecondary,
                style = typography.roboto14Regular,
            )
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(top = spacing.margin8),
                text = StringResource(R.string.notification_access_turn_on),
                onClick = onGiveAccess,
                height = spacing.defaultMainButtonSmallHeight,
            )
        }
    }
}
