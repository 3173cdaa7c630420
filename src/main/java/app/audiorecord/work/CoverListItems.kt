/*
 * Builds the cover screen's list and its pieces. Dimens and Typography extensions name the
 * screen's sizes and caption style, and the PlayerControllerUi extensions turn isEnabled into
 * compact and visible flags. StatusMessage draws an error line above the create button.
 * coverListItems fills a LazyList with the link field, singers header, add button, one row for
 * each singer and a bottom spacer. The link field edits the text state held in UrlInputUi, and its
 * trailing control switches between paste and clear depending on whether that text is empty.
 */
package app.audiorecord.work

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import accountstate.ItemView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.flow.message.ButtonIconModel
import app.flow.message.StringResource
import app.player2.PlayerControllerUi
import app.uikit.button.TextButton
import app.uikit.text.StyledText
import app.uikit.theme.Dimens
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import app.uikit.theme.Typography
import androidx.compose.ui.text.TextStyle
import org.bridera.beltara.R

/** The cover screen's sizes. */
val Dimens.contentPadding: Dp
    get() = mediumMargin

val Dimens.itemSpacing: Dp
    get() = margin12

val Dimens.buttonHeight: Dp
    get() = defaultMainButtonHeight

val Dimens.playerHeight: Dp
    get() = defaultPlayerControl

val Dimens.statusIconPadding: Dp
    get() = largeMargin

val Dimens.buttonCornerRadius: Dp
    get() = margin12

/** The section headers' style. */
val Typography.caption: TextStyle
    get() = roboto14Bold

/** The player panel is compact (not drawn) while it has no track. */
val PlayerControllerUi.isCompact: Boolean
    get() = !isEnabled

/** The mini player shows while it has a track. */
val PlayerControllerUi.isVisible: Boolean
    get() = isEnabled

/** The line above the create button: a message with its icon, or an empty line of the same height. */
@Composable
fun StatusMessage(modifier: Modifier, isMessage: Boolean, iconRes: Int, text: ButtonIconModel) {
    // The fixed 24dp height keeps the layout from shifting when the message appears or goes away.
    Row(modifier.height(24.dp), verticalAlignment = Alignment.CenterVertically) {
        if (isMessage) {
            Icon(painterResource(iconRes), contentDescription = null, tint = LocalColors.current.error)
            StyledText(text, Modifier.padding(start = LocalSpacing.current.margin8), color = LocalColors.current.error, style = LocalTypography.current.roboto14Regular)
        }
    }
}

/** The cover screen's list: the video link field, the singers' header (SectionHeader), the add button, one row a singer, room at the bottom. */
fun LazyListScope.coverListItems(
    urlInputState: State<UrlInputUi>,
    singersState: State<SingersUi>,
    onClickPasteUrl: () -> Unit,
    onClickClearUrl: () -> Unit,
    onClickAddSinger: () -> Unit,
    onClickSingerAction: (SingerId, SingerItemAction) -> Unit,
    imeBottom: Dp,
    visibleRequestState: State<Any?>,
    playerUiState: State<PlayerControllerUi>,
) {
    // Fixed string keys let these items keep their place and state as the singer rows change.
    item(key = "url") { UrlInput(urlInputState.value, onClickPasteUrl, onClickClearUrl) }
    item(key = "singers", content = SectionHeader)
    item(key = "add") {
        TextButton(modifier = Modifier.fillMaxWidth(), text = StringResource(R.string.cover_add_singer), onClick = onClickAddSinger)
    }
    // Rows are keyed by the singer id's value, so each row keeps its state when the list changes.
    // Duplicate id values would throw, because LazyList keys must be unique.
    itemsIndexed(singersState.value.items, key = { _, item -> item.id.value }) { index, item ->
        ItemView(item, index) { row, action -> onClickSingerAction(row.id, action) }
    }
    item(key = "bottom") { ListSpacer(imeBottom, visibleRequestState, playerUiState) }
}

@Composable
private fun UrlInput(ui: UrlInputUi, onClickPasteUrl: () -> Unit, onClickClearUrl: () -> Unit) {
    val colors = LocalColors.current
    // The border uses the success color when ui.isSaved is true and the outline color otherwise.
    // The background and the border share the same 12dp rounded shape.
    Row(
        Modifier.fillMaxWidth()
            .background(colors.surface, RoundedCornerShape(12.dp))
            .border(1.dp, if (ui.isSaved) colors.success else colors.outline, RoundedCornerShape(12.dp))
            .padding(horizontal = LocalSpacing.current.margin12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the field the row's free width and leaves the paste or clear control at
        // its natural size.
        Box(Modifier.weight(1f).padding(vertical = LocalSpacing.current.margin12)) {
            // The hint is drawn under the field in the same Box only while the text is empty, so
            // it acts as the field's placeholder.
            if (ui.textState.text.isEmpty()) {
                StyledText(StringResource(R.string.cover_url_hint), color = colors.textTertiary, style = LocalTypography.current.roboto16Regular)
            }
            // The field is bound to the state object and edits ui.textState in place, with no
            // change callback.
            BasicTextField(
                state = ui.textState,
                modifier = Modifier.fillMaxWidth(),
                lineLimits = TextFieldLineLimits.SingleLine,
                textStyle = LocalTypography.current.roboto16Regular.copy(color = colors.textPrimary),
                cursorBrush = SolidColor(colors.primary),
            )
        }
        // Empty text shows the paste button and any text shows the clear icon, so only one of the
        // two is on screen at a time.
        if (ui.textState.text.isEmpty()) {
            TextButton(text = StringResource(R.string.cover_paste), onClick = onClickPasteUrl)
        } else {
            IconButton(onClick = onClickClearUrl) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = null, tint = colors.icon)
            }
        }
    }
}
