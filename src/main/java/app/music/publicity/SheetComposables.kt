/*
 * Draws one of two sheet bodies, chosen by which public constructor built the object: a player
 * cover with an optional loading overlay, or an image, a message with one phrase highlighted, and
 * a primary button that hides the sheet. Both constructors store their arguments in the same three
 * untyped fields. invoke casts those fields back according to kind, so what each field holds
 * depends entirely on kind. The private helper builds the highlighted message for the second body.
 */
package app.music.publicity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.player.LoadingOverlay
import app.player.VideoPlayer
import app.player.bindPlayer
import app.ui.VideoInfo
import app.ui.button.PrimaryButton
import app.ui.image.CoverImage
import app.ui.image.LocalImageLoader
import app.ui.text.ResourceText
import app.uikit.theme.LocalColors
import app.uikit.theme.LocalShapes
import app.uikit.theme.LocalSpacing
import app.uikit.theme.LocalTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetComposables private constructor(
    private val kind: Int,
    private val onTap: () -> Unit,
    private val source: Any?,
    private val model: Any?,
    private val state: Any?,
) {
    /**
     * Kind 0: source is the player, model the video info, state the loading flag.
     */
    constructor(
        player: VideoPlayer,
        videoInfo: VideoInfo,
        loading: MutableState<Boolean>,
        onTap: () -> Unit,
    ) : this(0, onTap, player, videoInfo, loading)

    /**
     * Kind 1: source is the sheet state, model the coroutine scope, state the dismiss callback; in
     * invoke, any kind other than 0 takes the else branch.
     */
    constructor(
        onTap: () -> Unit,
        sheetState: SheetState,
        scope: CoroutineScope,
        onDismiss: () -> Unit,
    ) : this(1, onTap, sheetState, scope, onDismiss)

    @Composable
    operator fun invoke() {
        // Each branch casts the untyped fields, and a mismatch throws ClassCastException; only the
        // two public constructors keep kind and the field types in step.
        when (kind) {
            0 -> {
                val player = source as VideoPlayer
                val videoInfo = model as VideoInfo
                @Suppress("UNCHECKED_CAST")
                val loading = state as MutableState<Boolean>

                Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    val spacing = LocalSpacing.current
                    // Modifiers apply in chain order: horizontal padding and full width first,
                    // then bindPlayer with the player, then the clip to the theme's cover shape.
                    val coverModifier =
                        androidx.compose.foundation.layout.a_2
                            .a(
                                Modifier
                                    .padding(horizontal = spacing.horizontalPadding)
                                    .fillMaxWidth(),
                            ).bindPlayer(player)
                            .clip(LocalShapes.current.cover)
                    CoverImage(
                        modifier = coverModifier,
                        contentScale = ContentScale.Crop,
                        placeholder = 2131231157,
                        model = videoInfo.cover,
                        imageLoader = LocalImageLoader.current,
                        onState = {},
                    )
                    // Reading loading.value here makes this scope recompose when the flag changes,
                    // so the overlay appears and disappears with it.
                    if (loading.value) {
                        // Anchored at the bottom centre of the Box over the cover, with indicator
                        // padding at both sides and bottom padding beneath.
                        LoadingOverlay(
                            modifier =
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(horizontal = spacing.indicatorPadding)
                                    .padding(bottom = spacing.bottomPadding),
                            player = player,
                            onTap = onTap,
                        )
                    }
                }
            }

            else -> {
                val sheetState = source as SheetState
                val scope = model as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val onDismiss = state as () -> Unit

                Image(
                    painter = painterResource(2131231083),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 36.dp),
                )
                val spacing = LocalSpacing.current
                val typography = LocalTypography.current
                // The vertical padding reuses the horizontal padding value, so the message gets
                // equal space on all four sides.
                Text(
                    text =
                        highlightedText(
                            stringResource(2131952326),
                            stringResource(2131952328),
                            typography.body.fontFamily,
                        ),
                    modifier =
                        Modifier.padding(
                            horizontal = spacing.horizontalPadding,
                            vertical = spacing.horizontalPadding,
                        ),
                    textAlign = TextAlign.Center,
                    style = typography.body,
                )
                // Keying remember on all four captured values keeps the same lambda across
                // recompositions and builds a new one only when one of them changes, so
                // PrimaryButton does not get a fresh onClick on every pass.
                val onClick =
                    remember(onTap, sheetState, scope, onDismiss) {
                        {
                            onTap()
                            // hide runs in the supplied scope. When that coroutine ends, whether
                            // normally or by cancellation, the handler checks isVisible, and
                            // onDismiss fires only if the sheet really ended up hidden.
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                if (!sheetState.isVisible) {
                                    onDismiss()
                                }
                            }
                            // invokeOnCompletion returns a handle, so this explicit Unit makes the
                            // lambda's result match the onClick type.
                            Unit
                        }
                    }
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 42.dp),
                    text = ResourceText(2131952327),
                    onClick = onClick,
                )
            }
        }
    }
}

/** Builds [ref] with the first occurrence of [math] drawn in the accent colour. */
@Composable
private fun highlightedText(
    ref: String,
    math: String,
    fontFamily: FontFamily?,
): AnnotatedString {
    // The accent comes from a composition local, which is why this helper has to be composable
    // itself.
    val accent = LocalColors.current.accent
    return buildAnnotatedString {
        append(ref)
        // For example, with ref "Tap Play now" and math "Play", start is 4, and the style covers
        // indices 4 up to 8, exclusive.
        val start = ref.indexOf(math)
        addStyle(
            SpanStyle(color = accent, fontWeight = FontWeight.SemiBold, fontFamily = fontFamily),
            start,
            start + math.length,
        )
    }
}
