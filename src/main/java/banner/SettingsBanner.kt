package banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.flow.message.ButtonIconModel
import app.uikit.button.PrimaryButton
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/** The premium banner at the head of the settings list. */
sealed interface SettingsBannerUi {
    val title: ButtonIconModel
    val description: ButtonIconModel
}

/** For a premium user: what the subscription gives. */
data class PremiumBannerUi(override val title: ButtonIconModel, override val description: ButtonIconModel) : SettingsBannerUi

/** For a free user: the offer, with a button. */
data class PromoBannerUi(
    override val title: ButtonIconModel,
    override val description: ButtonIconModel,
    val button: ButtonIconModel,
) : SettingsBannerUi

/** The banner card: title and description, the promo's button below them; the whole card takes the click. */
@Composable
fun SettingsBanner(banner: SettingsBannerUi, onClick: () -> Unit) {
    val colors = LocalColors.current
    val spacing = LocalSpacing.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(LocalShapes.current.corner16)
            .background(colors.surfaceVariant)
            .clickable(onClick = onClick)
            .padding(spacing.mediumMargin),
    ) {
        StyledText(banner.title, color = colors.textPrimary, style = LocalTypography.current.roboto18Bold)
        Spacer(Modifier.height(spacing.margin8))
        StyledText(banner.description, color = colors.textSecondary, style = LocalTypography.current.roboto14Regular)
        if (banner is PromoBannerUi) {
            Spacer(Modifier.height(spacing.margin12))
            PrimaryButton(modifier = Modifier.fillMaxWidth(), text = banner.button, onClick = onClick)
        }
    }
}
