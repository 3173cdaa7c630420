/*
 * Builds composable content lambdas for two bottom sheets, a full-width settings row and a context
 * menu item. Each factory takes state and click callbacks and returns a lambda for the caller to
 * run in a column scope, a lazy item scope or with menu colors. The sheet lambdas read state.value
 * while composing, so Compose recomposes them whenever the caller's MutableState changes. In the
 * delete-account sheet, isLoading true shows progress on the confirm button and disables it. In
 * the info sheet, isCompleted true swaps the button text and drops the cancel button. The
 * factories keep no state; callers own the MutableState objects and decide what each callback
 * does.
 */
package app.ui5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.internal.throwIllegalArgumentException
import contextmenu.ContextMenuColors
import app.contextmenu.ContextMenuItem
import app.flow.message.StringResource
import app.sheet.InfoSheetCancelContent
import app.sheet.InfoSheetState
import app.support2.StyledText
import app.ui.items.SettingsItem
import app.uikit.buttons.PrimaryButton
import app.uikit.surface.SurfaceButton
import app.uikit.theme.AppTheme
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography

/**
 * Содержимое нижней панели удаления аккаунта.
 */
internal fun deleteAccountSheetContent(
    state: MutableState<DeleteAccountState>,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    val margin = 32.dp
    Image(
        painter = painterResource(2131231140),
        contentDescription = null,
        modifier = Modifier.padding(top = margin, bottom = 12.dp),
    )
    StyledText(
        text = StringResource(2131951670),
        modifier = Modifier.padding(bottom = LocalSpacing.current.largeMargin),
        textAlign = TextAlign.Center,
        style = LocalTypography.current.roboto16Regular,
    )
    StyledText(
        text = StringResource(2131951668),
        modifier = Modifier.padding(bottom = margin),
        textAlign = TextAlign.Center,
        style = LocalTypography.current.roboto14Regular,
    )
    val isLoading = state.value.isLoading
    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        isLoading = isLoading,
        text = StringResource(2131951669),
        height = LocalSpacing.current.buttonHeight,
        enabled = !isLoading,
        onClick = onConfirmClick,
    )
    SurfaceButton(
        Modifier
            .fillMaxWidth()
            .padding(vertical = LocalSpacing.current.mediumMargin),
        Color.Transparent,
        onClick = onCancelClick,
        content = DeleteAccountCancelContent,
    )
}

/**
 * Элемент списка на всю ширину.
 */
internal fun settingsItemContent(
    checkedState: MutableState<Boolean>,
    onClick: () -> Unit,
    onSecondaryClick: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    SettingsItem(Modifier.fillMaxWidth(), checkedState, true, onClick, onSecondaryClick)
}

/**
 * Содержимое информационной нижней панели; кнопка отмены скрыта после завершения.
 */
internal fun infoSheetContent(
    state: MutableState<InfoSheetState>,
    onButtonClick: () -> Unit,
    onCancelClick: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Image(
        painter = painterResource(2131231044),
        contentDescription = null,
        modifier = Modifier.padding(top = 32.dp, bottom = 27.dp),
    )
    StyledText(
        text = StringResource(2131951707),
        modifier = Modifier.padding(bottom = AppTheme.dimens.largeMargin),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.roboto16Regular.copy(letterSpacing = 0.sp, lineHeight = 17.sp),
    )
    StyledText(
        text = StringResource(2131951706),
        modifier = Modifier.padding(top = AppTheme.dimens.largeMargin),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.headline.copy(
            fontWeight = FontWeight(300),
            letterSpacing = 0.sp,
            lineHeight = 24.sp,
        ),
    )
    val buttonText = if (state.value.isCompleted) 2131951752 else 2131951705
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.dimens.smallMargin),
        text = StringResource(buttonText),
        height = AppTheme.dimens.buttonHeight,
        onClick = onButtonClick,
    )
    if (state.value.isCompleted) {
        // Once completed there is no cancel button, so this spacer keeps a smallMargin gap under
        // the primary button, the same bottom padding the cancel button would carry.
        Spacer(Modifier.height(AppTheme.dimens.smallMargin))
    } else {
        // Until completion the user can still back out here: a transparent button drawing
        // InfoSheetCancelContent that calls onCancelClick, padded mediumMargin above and
        // smallMargin below.
        SurfaceButton(
            Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.dimens.mediumMargin, bottom = AppTheme.dimens.smallMargin),
            Color.Transparent,
            onClick = onCancelClick,
            content = InfoSheetCancelContent,
        )
    }
}

/**
 * Пункт контекстного меню; подпись не может быть пустой.
 */
internal fun contextMenuItemContent(
    label: @Composable () -> String,
    leadingIcon: (@Composable (Color) -> Unit)?,
    onClick: () -> Unit,
): @Composable (ContextMenuColors) -> Unit = { colors ->
    val resolvedLabel = label()
    if (resolvedLabel.isBlank()) {
        // The label is resolved during composition before ContextMenuItem is reached; isBlank is
        // true for an empty or whitespace-only string, so "   " lands here with this message while
        // " a " passes through.
        throwIllegalArgumentException("Label must not be blank")
    }
    ContextMenuItem(resolvedLabel, colors, Modifier, leadingIcon, onClick)
}
