/*
 * Holds a reusable icon slot, a BoxScope content lambda that draws a drawable resource centred in
 * its box. It is tinted with the primary text colour at half opacity and has a null content
 * description, so screen readers treat it as decorative.
 */
package app.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.uikit.theme.LocalColors

internal object TransparentButtonContent {

    // Content of a TransparentButton; its Boolean argument is not used
    val icon: @Composable BoxScope.(Boolean) -> Unit = { _ ->
        Icon(
            painter = painterResource(2131231035),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = LocalColors.current.textPrimary.copy(alpha = 0.5f)
        )
    }

}
