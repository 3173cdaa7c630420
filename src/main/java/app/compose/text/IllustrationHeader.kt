/*
 * Draws a rounded, themed card with a 62dp decorative image above a centred resource string,
 * stacked in a column and centred horizontally. The caller's modifier is extended, not replaced,
 * so the caller sets the card's size and placement while the background colour and corner16 shape
 * come from the theme.
 */
@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flow.message.StringResource as ResourceText
import app.uikit.text.StyledText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

        @Composable
        fun illustrationHeader(modifier: Modifier) {
            val dimens = LocalSpacing.current
            Column(
                modifier = modifier.background(LocalColors.current.background, LocalShapes.current.corner16),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painterResource(2131231149),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = dimens.mediumMargin)
                        .padding(top = dimens.mediumMargin)
                        .size(62.dp),
                )
                StyledText(
                    ResourceText(2131952373),
                    Modifier
                        .padding(top = dimens.largeMargin, bottom = dimens.mediumMargin)
                        .padding(horizontal = dimens.mediumMargin),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.roboto16Regular.copy(lineHeight = 25.sp),
                )
            }
        }
