/*
 * Builds the content for a transparent button: a full-width row with an icon and a text label,
 * centred both ways. Its spacing, shape, colour and typography all come from the theme's
 * composition locals, which are read when the lambda composes.
 */
package app.music

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow.message.ResText
import app.uikit.text.UikText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * Returns a composable lambda with a BoxScope receiver instead of drawing directly, so the caller
 * decides where to place it. Because padding comes before clip, the corner8 clip applies to the
 * area inside the 32dp horizontal padding.
 */
fun transparentButtonContent(
	@DrawableRes iconResId: Int,
	@StringRes textResId: Int,
): @Composable BoxScope.(Boolean) -> Unit = {
	Row(
		modifier = Modifier
			.fillMaxWidth(1f)
			.padding(horizontal = 32.dp, vertical = LocalSpacing.current.margin6)
			.clip(LocalShapes.current.corner8),
		horizontalArrangement = Arrangement.Center,
		verticalAlignment = Alignment.CenterVertically,
	) {
		// The icon has no content description, so accessibility services skip it; its tint is
		// inverseOnSurface.
		Icon(
			painter = painterResource(iconResId),
			contentDescription = null,
			tint = LocalColors.current.inverseOnSurface,
		)
		// The two padding calls stack: margin2 at the start separates the text from the icon, and
		// margin4 above and below adds height around the label.
		UikText(
			text = ResText(textResId),
			modifier = Modifier
				.padding(start = LocalSpacing.current.margin2)
				.padding(vertical = LocalSpacing.current.margin4),
			textStyle = LocalTypography.current.roboto16Regular,
		)
	}
}
