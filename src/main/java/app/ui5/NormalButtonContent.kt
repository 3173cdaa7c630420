/*
 * Defines row content for a button: the delete-account title string in 16sp regular type, with
 * medium-margin padding on every side.
 */
package app.ui5

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow.message.StringResource
import app.uikit.text.StyledText
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import org.bridera.beltara.R

/**
 * Declared as a RowScope extension so that align can centre the text vertically inside the
 * button's row.
 */
val NormalButtonContent: @Composable RowScope.(Boolean) -> Unit = {
    StyledText(
        text = StringResource(R.string.delete_account_title),
        modifier = Modifier
            .padding(LocalSpacing.current.mediumMargin)
            .align(Alignment.CenterVertically),
        style = LocalTypography.current.roboto16Regular,
    )
}
