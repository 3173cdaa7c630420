/*
 * Builds a full-width header with an opaque background that absorbs taps. It holds the video title
 * and description, each cut to one line, followed by four sections built through f_2 from the
 * states and callbacks given to the constructor. The class keeps nothing but its constructor
 * arguments, so each invoke draws from their current values and has to run inside a composition.
 * The states use a star projection and are passed on unchanged, so their value types are fixed by
 * whatever reads them, not here.
 */
package app.music.publicity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.support2.CommonUtils
import app.ui.VideoInfo
import app.uikit.theme.appColors
import app.uikit.theme.appDimens
import app.uikit.theme.appTypography

/**
 * videoInfo feeds the title and description. The other eleven arguments go, in constructor order,
 * to the four f_2 calls: the actions state with three action callbacks and a selection callback;
 * the options and selection states with an option callback; the more callback; and the toggle
 * state with its callback.
 */
class StickyHeaderItem(
    private val actionsState: MutableState<*>,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val onActionSelected: (Any?) -> Unit,
    private val optionsState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val onOptionSelected: (Any?) -> Unit,
    private val onMoreClick: () -> Unit,
    private val toggleState: MutableState<*>,
    private val onToggle: () -> Unit,
    private val videoInfo: VideoInfo,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(appColors.background)
                    // Swallows taps so they do not reach the list below the header.
                    .clickable {},
        ) {
            Column {
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = appDimens.horizontalPadding)
                            .padding(vertical = appDimens.margin2),
                ) {
                    // Both lines override the theme style with a 24 sp line height and zero letter
                    // spacing, so the title and description rows have the same height whatever the
                    // theme sets.
                    CommonUtils.StyledText(
                        text = videoInfo.title,
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 1,
                        style = appTypography.title.copy(letterSpacing = 0.sp, lineHeight = 24.sp),
                    )
                    CommonUtils.StyledText(
                        text = videoInfo.description,
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                        color = appColors.textPrimary.copy(alpha = 0.5f),
                        maxLines = 1,
                        style = appTypography.subtitle.copy(letterSpacing = 0.sp, lineHeight = 24.sp),
                    )
                }
                // The four calls sit in one Column, so they stack in this order below the title
                // block. Each takes its modifier first, then its states and callbacks, then
                // currentComposer and an integer.
                com.bumptech.glide.f_2.i(
                    Modifier.padding(top = 16.dp),
                    actionsState,
                    onFirstAction,
                    onSecondAction,
                    onThirdAction,
                    onActionSelected,
                    currentComposer,
                    6,
                )
                // This call and the two after it get the theme's horizontal padding, while the
                // first call gets top padding only.
                com.bumptech.glide.f_2.n(
                    Modifier
                        .padding(top = appDimens.groupSpacing)
                        .padding(horizontal = appDimens.horizontalPadding),
                    optionsState,
                    selectionState,
                    onOptionSelected,
                    currentComposer,
                    0,
                )
                com.bumptech.glide.f_2.q(
                    Modifier
                        .padding(top = 26.dp)
                        .padding(horizontal = appDimens.horizontalPadding),
                    onMoreClick,
                    currentComposer,
                    0,
                )
                // The top gap here comes from the theme's section spacing, whereas the call above
                // uses a fixed 26 dp.
                com.bumptech.glide.f_2.g(
                    Modifier
                        .padding(top = appDimens.sectionSpacing)
                        .padding(horizontal = appDimens.horizontalPadding),
                    toggleState,
                    onToggle,
                    currentComposer,
                    0,
                )
            }
        }
    }
}
