/*
 * Implements one composable lambda that draws one of three bodies chosen by kind: a section handed
 * to showItemSection, a player card, or an event-payload sheet. Its argument is ignored. The first
 * constructor stores four values with an explicit kind. The second always sets kind to 0 and puts
 * a Modifier and a second State into the slots the other bodies use for actions. Because the slots
 * are typed Any, invoke casts each one back to the type its branch expects, so a mismatched slot
 * throws ClassCastException during composition.
 */
package app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.callbacks.UiCallbackLambda
import app.common.lambdas.ProgressLambda
import app.library.controls.ControlIconContent
import app.library.player.HeaderCardSingletons
import app.player2.PlayerControllerUi
import app.ui3.EventEffect
import app.library.sheet.EventPayloadSheet
import app.uikit.image.NetworkImage
import app.uikit.locals.LocalImageLoader
import app.uikit.text.LocalizedText
import app.uikit.theme.AppTheme
import kotlinx.coroutines.CoroutineScope

/** Merged composable content lambdas; [kind] selects which body is drawn. */
class SheetContentLambda : @Composable (Any) -> Unit {
    /**
     * 0 selects the showItemSection body, 1 the player card, and any other value the event-payload
     * sheet.
     */
    val kind: Int
    /**
     * The card reads it as a PlayerControllerUi and the sheet as an EventEffect; reading it during
     * composition makes the body recompose when it changes.
     */
    val valueState: State<*>
    /**
     * Click handler of the card's leading icon button and first sheet callback, or the Modifier
     * when kind is 0.
     */
    val primaryAction: Any
    /**
     * Handler of the card's trailing button and second sheet callback, or the second State when
     * kind is 0.
     */
    val secondaryAction: Any
    /**
     * Handed to ControlIconContent in the card, used as the third sheet callback, or a Function1
     * when kind is 0.
     */
    val param: Any
    /**
     * Must be a CoroutineScope for the card, a () -> Unit for the sheet, or a Function1 for kind
     * 0.
     */
    val extra: Any

    /**
     * Meant for kinds other than 0, because branch 0 would cast the function in primaryAction to
     * Modifier.
     */
    constructor(
        valueState: State<*>,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        param: Any,
        extra: Any,
        kind: Int,
    ) {
        this.kind = kind
        this.valueState = valueState
        this.primaryAction = primaryAction
        this.secondaryAction = secondaryAction
        this.param = param
        this.extra = extra
    }

    /**
     * Fixes kind at 0 and stores the modifier and second state in the action slots, where branch 0
     * casts them back.
     */
    constructor(
        modifier: Modifier,
        valueState: State<*>,
        secondState: State<*>,
        param: Function1<*, *>,
        extra: Function1<*, *>,
    ) {
        kind = 0
        primaryAction = modifier
        this.valueState = valueState
        secondaryAction = secondState
        this.param = param
        this.extra = extra
    }

    @Composable
    override fun invoke(scope: Any) {
        when (kind) {
            // Pull-to-refresh container content.
            0 -> {
                showItemSection(
                    primaryAction as Modifier,
                    valueState,
                    secondaryAction as State<*>,
                    param as Function1<*, *>,
                    extra as Function1<*, *>,
                )
            }
            // Card content: image, actions, texts and a progress bar.
            1 -> {
                // One snapshot feeds the card's preview, texts, control icon and progress for this
                // composition.
                val value = valueState.value as PlayerControllerUi
                Column(
                    modifier = Modifier
                        .background(AppTheme.colors.accent.copy(alpha = 0.1f), RectangleShape)
                        .padding(AppTheme.spacing.large),
                ) {
                    Row(
                        modifier = Modifier.height(44.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        NetworkImage(
                            Modifier
                                .size(40.dp)
                                .clip(AppTheme.shapes.medium)
                                .background(AppTheme.colors.surfaceVariant, RectangleShape),
                            ContentScale.Crop,
                            2131231159,
                            value.preview,
                            LocalImageLoader.current,
                            remember { UiCallbackLambda(6) },
                        )
                        // Its icon comes from ControlIconContent built with value, param and the
                        // scope from extra. rememberComposableLambda wraps it under a fixed key so
                        // it can be reused across recompositions.
                        IconButton(
                            onClick = primaryAction as () -> Unit,
                            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
                            content = rememberComposableLambda(
                                1625844678,
                                true,
                                ControlIconContent(value, param, extra as CoroutineScope, 1),
                            ) as @Composable () -> Unit,
                        )
                        // Weight 1 gives this column the width left after the image and both
                        // buttons. Titles are cut to one line rather than pushing the trailing
                        // button out of the row.
                        Column(modifier = Modifier.weight(1f)) {
                            LocalizedText(
                                text = value.title,
                                maxLines = 1,
                                style = AppTheme.typography.title,
                            )
                            LocalizedText(
                                text = value.subtitle,
                                modifier = Modifier.padding(top = AppTheme.spacing.extraSmall),
                                color = AppTheme.colors.onSurface.copy(alpha = 0.5f),
                                maxLines = 1,
                                style = AppTheme.typography.caption.copy(lineHeight = 24.sp),
                            )
                        }
                        IconButton(
                            onClick = secondaryAction as () -> Unit,
                            content = HeaderCardSingletons.trailingIcon,
                        )
                    }
                    // Keyed on value, so a new progress lambda is built only when a different
                    // controller state object arrives; the 2 dp bar is drawn with butt caps and no
                    // gap.
                    LinearProgressIndicator(
                        progress = remember(value) { ProgressLambda(value, 15) },
                        modifier = Modifier
                            .padding(top = AppTheme.spacing.small)
                            .fillMaxWidth()
                            .height(2.dp)
                            .clip(AppTheme.shapes.small),
                        color = AppTheme.colors.accent,
                        trackColor = AppTheme.colors.accent.copy(alpha = 0.2f),
                        strokeCap = StrokeCap.Butt,
                        gapSize = 0.dp,
                        drawStopIndicator = remember { UiCallbackLambda(7) },
                    )
                }
            }
            // Modal bottom sheet content.
            else -> {
                // Only the event's payload reaches the sheet, with the four slots passed as its
                // callbacks in stored order.
                val payload = (valueState.value as EventEffect).payload
                EventPayloadSheet(
                    payload,
                    primaryAction as () -> Unit,
                    secondaryAction as () -> Unit,
                    param as () -> Unit,
                    extra as () -> Unit,
                )
            }
        }
    }
}
