/*
 * Lays out a fixed-height card of resource texts: a bold title, a row with a primary-tinted icon
 * and a bold label, and a regular body text, all inset by the theme's mediumMargin. The 174dp
 * height does not change with the text, so the card does not grow when the strings get longer.
 */
@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.flow.message.StringResource as ResourceText
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

        @Composable
        fun infoCard() {
            val dimens = LocalSpacing.current
            val typography = LocalTypography.current
            // A fixed 174dp card with its title, the icon row and the body centred vertically.
            Column(modifier = Modifier.fillMaxWidth().height(174.dp), verticalArrangement = Arrangement.Center) {
                StyledText(ResourceText(2131952361), Modifier.padding(horizontal = dimens.mediumMargin), style = typography.roboto24Bold)
                // The row's horizontal padding puts the icon on the same left edge as the title
                // and body text, and margin8 on top separates the row from the title.
                Row(
                    modifier = Modifier.padding(top = dimens.margin8).padding(horizontal = dimens.mediumMargin),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Decorative icon: a null contentDescription leaves only the label beside it
                    // for accessibility services.
                    Icon(painterResource(2131231120), contentDescription = null, tint = LocalColors.current.primary)
                    StyledText(
                        ResourceText(2131952359),
                        Modifier.padding(start = dimens.margin8, end = dimens.mediumMargin),
                        style = typography.roboto16Bold,
                    )
                }
                // margin8 on top spaces the body from the icon row by the same gap the row has
                // from the title.
                StyledText(
                    ResourceText(2131952358),
                    Modifier.padding(top = dimens.margin8).padding(horizontal = dimens.mediumMargin),
                    style = typography.roboto16Regular,
                )
            }
        }
