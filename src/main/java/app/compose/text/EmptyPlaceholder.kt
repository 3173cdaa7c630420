/*
 * Draws a full-width placeholder block: a decorative picture centred in a box that starts 50dp
 * below what precedes it, with a resource string laid over the picture's lower part. It takes no
 * parameters, so only the theme's spacing and typography, read from LocalSpacing and
 * LocalTypography, change its look.
 */
@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow.message.StringResource as ResourceText
import app.uikit.text.StyledText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

        @Composable
        fun emptyPlaceholder() {
            // The box has no fixed height and takes its size from its children, so the image's
            // height sets where BottomCenter puts the text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 50.dp)
                    .padding(horizontal = LocalSpacing.current.mediumMargin)
            ) {
                Image(painterResource(2131231163), contentDescription = null, modifier = Modifier.align(Alignment.Center))
                // The text sits over the bottom of the picture, 28dp up and 80dp in from each side.
                StyledText(
                    ResourceText(2131952360),
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 28.dp)
                        .padding(horizontal = 80.dp),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.roboto16Regular,
                )
            }
        }
