/*
 * Holds two captured values and a kind, and dispatches on the kind when invoked. Most kinds treat
 * p1 as the composer and call one composable with f1, f2, the composer and a constant run through
 * RuntimeHelpers.updateChangedFlags. Kinds 3 and 8 treat p1 as a Float and move the FloatRef in f1
 * toward it. Kind 6 treats p1 as a LayoutScope and p2 as a ConstraintsHolder, subcomposes f2 and
 * returns the MeasureBlock's result. Every kind except 6 returns Unit, and a captured value of the
 * wrong type makes that kind's cast throw ClassCastException.
 */
package app.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.c_2
import app.carddata.CardData
import app.cards.CardComposables
import app.compose.lambdas.ComposableLambda
import app.content.BoxContentLambda
import app.music.ui.GenerationFormKt
import app.headers.HeaderModel
import app.compose.lambdas.LayoutScope
import app.layout.MeasureBlock
import app.lists.ListWrapper
import app.material.SurfaceComposables
import app.media.ImageSource
import contextmenu.ContextMenuBuilder
import contextmenu.ContextMenuColors
import app.modifier.Modifier2
import app.modifier.ModifierCompanion
import app.models.UiText
import app.motion.Decay
import app.motion.Interpolator
import app.progress.ProgressState
import app.runtime.Composer
import app.runtime.MutableState2
import app.runtime.RuntimeHelpers
import app.screens.ScreenState
import app.sections.ContentSection
import app.selection.SelectorOptions
import app.selection.SelectorState
import app.selector.DrawableContent
import app.selector.TrackSelectorKt
import app.settings.SettingsComposables
import app.settings.SettingsEntry
import app.settings.SettingsGroup
import app.settings.SettingsLink
import app.settingsui.SettingsHeaderKt
import app.settingsui.SettingsRows
import settings.SettingsScreenKt
import app.surfacekit.SurfaceStyle
import app.surfacekit.Toast
import app.music.TrackMenuKt
import app.tracks.MenuTrack
import app.pelririx.AddVoiceItemUi
import kotlin.jvm.internal.Ref

/**
 * Two-argument callback holding two captured values. The [kind] selects what is done with
 * them; most kinds call a composable again with the captured values and the composer.
 */
class SwitchFunction2(

    val f1: Any?,

    val f2: Any?,

    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The third argument is ignored; only f1, f2 and kind are kept.
     */
    constructor(f1: Any?, f2: Any?, unused: Int, kind: Int) : this(f1, f2, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val input = p1
        val extra = p2
        when (kind) {

            // The constants follow the slot layout used in AsyncImages. 49 sets bit 0 and both
            // bits of slot 1, 7 sets bit 0 and both bits of slot 0, 55 sets bit 0 and both slots,
            // and 1 sets only bit 0.
            0 ->
                com.bumptech.glide.c_2.a(
                    f1 as Modifier2,
                    f2 as ComposableLambda,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(49),
                )

            1 ->
                com.bumptech.glide.d_2.d(
                    f1 as Modifier2,
                    f2 as PlayCountUi,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(7),
                )

            2 ->
                (f1 as ContextMenuBuilder).render(
                    f2 as ContextMenuColors,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            // Kind 3 adds the interpolated gap to the current value. With element 10 and input 30,
            // an interpolator that halves its argument gives 10 + 10 = 20.
            3 ->
                with(f1 as Ref.FloatRef) { element = (f2 as Interpolator).interpolate((input as Float) - element) + element }

            4 ->
                android.support.v4.media.session.a_2.c(
                    f1 as ProgressState,
                    f2 as () -> Unit,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            // Kinds 5 and 17 capture a one-argument callback as f2, while kinds 4, 13, 14 and 16
            // capture a no-argument one.
            5 ->
                GenerationFormKt.renderItem(
                    f1 as AddVoiceItemUi,
                    f2 as (Any?) -> Unit,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            // Kind 6 is the only kind that reads p2.
            6 -> {
                val scope = input as LayoutScope
                val wrapper = extra as ConstraintsHolder
                // The content scope pairs the layout scope with the holder's constraints, the same
                // value that is later passed to measure.
                val contentScope = c_2(scope, wrapper.value)
                // Unit is the subcompose slot id, so every call on this kind passes the same id.
                val slotId = Unit
                // f2 is wrapped in a BoxContentLambda of kind 0 and then in a ComposableLambda
                // with key -431986394.
                val content = BoxContentLambda(f2 as ComposableLambda, contentScope, 0)
                val contentMeasurables = scope.subcompose(
                    slotId,
                    ComposableLambda(-431986394, content, true),
                )
                // The measure result is returned directly, bypassing the return Unit at the end.
                return (f1 as MeasureBlock).measure(scope, contentMeasurables, wrapper.value)
            }

            7 ->
                CardComposables.card(
                    f1 as Modifier2,
                    f2 as CardData,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(55),
                )

            // Kind 8 adds only the part of the gap that the Decay consumes. With element 5 and
            // input 12 the delta is 7; if consume returns 4, the element becomes 9.
            8 ->
                with(f1 as Ref.FloatRef) {
                    val delta = (input as Float) - element
                    element += (f2 as Decay).consume(delta)
                }

            9 ->
                TrackMenuKt.trackMenuHeader(
                    f1 as MenuTrack,
                    f2 as ImageSource,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            10 ->
                SurfaceComposables.surface(
                    f1 as SurfaceStyle,
                    f2 as ComposableLambda,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(49),
                )

            11 ->
                TrackSelectorKt.trackSelector(
                    f1 as SelectorState,
                    f2 as SelectorOptions,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            12 ->
                (f1 as DrawableContent).content(
                    f2 as Drawable,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(49),
                )

            13 ->
                com.bumptech.glide.f_2.q(
                    f1 as Modifier2,
                    f2 as () -> Unit,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            14 ->
                ContentSection.textSection(
                    f1 as UiText,
                    f2 as () -> Unit,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            // Here f1 is cast to ModifierCompanion rather than Modifier2.
            15 ->
                Toast.show(
                    f1 as ModifierCompanion,
                    f2 as ComposableLambda,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(49),
                )

            16 ->
                SettingsComposables.BannerButton(
                    f1 as MutableState2,
                    f2 as () -> Unit,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            17 ->
                SettingsComposables.SettingsItemsList(
                    f1 as ListWrapper,
                    f2 as (Any?) -> Unit,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            18 ->
                SettingsRows.entryRow(
                    f1 as Modifier2,
                    f2 as SettingsEntry,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            19 ->
                SettingsRows.groupRow(
                    f1 as Modifier2,
                    f2 as SettingsGroup,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            20 ->
                SettingsRows.linkRow(
                    f1 as Modifier2,
                    f2 as SettingsLink,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            // Kind 21 is the last numbered case. Any other value, including negative ones, falls
            // through to the settings screen below.
            21 ->
                SettingsHeaderKt.header(
                    f1 as Modifier2,
                    f2 as HeaderModel,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(1),
                )

            else ->
                SettingsScreenKt.screen(
                    f1 as ScreenState,
                    f2 as ComposableLambda,
                    input as Composer,
                    RuntimeHelpers.updateChangedFlags(49),
                )
        }
        return Unit
    }
}
