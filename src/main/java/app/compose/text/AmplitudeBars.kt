@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import animation.AnimationSpecs
import animation.FloatAnimations
import animation.TweenSpec
import app.recording.sheet.BarChartDrawer
import chart.SwitchedLambdaDrawer
import common.SharedUi
import platform.CompositionLocals
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.DisposableRef
import strings.StringConcat
import theme.AppColors
import theme.ColorsLocal
import ui.Modifier
import units.Density

        fun amplitudeBars(modifier: Modifier, amplitudes: List<Float>, maxAmplitude: Float, barColor: Long, composer: Composer, changed: Int) {
            var currentMaxAmplitude = maxAmplitude
            var currentColor = barColor
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1631437902)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(amplitudes)) 32 else 16)
            }
            // maxAmplitude's slot (0x180) is always marked. When the caller gave no bits for
            // barColor (0xc00), 0x400 is added as well, so 0x580 in total. Against the mask 0x493
            // these contribute 0x80 and 0x400, which the skip value 1170 (0x492) expects.
            var dirty2 = dirty or 0x180
            if ((changed and 0xc00) == 0) {
                dirty2 = dirty or 0x580
            }
            if ((dirty2 and 0x493) == 1170 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startDefaults()
                val dirty3: Int
                // Bit 0 of changed together with valid defaults means a restart pass, so the
                // caller-supplied values stand. In both branches the barColor slot bits (0x1c00)
                // are cleared from dirty3.
                if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    dirty3 = dirty2 and 0x1c00.inv()
                } else {
                    // Outside a defaults skip, the color becomes the theme's onBackground and
                    // maxAmplitude becomes 8000, whatever the caller passed. recorderAmplitudes
                    // passes 0 and 0L for both.
                    currentColor = (composerImpl.consume(ColorsLocal.local) as AppColors).onBackground()
                    dirty3 = dirty2 and 0x1c00.inv()
                    currentMaxAmplitude = 8000.0f
                }
                composerImpl.endDefaults()
                val density = composerImpl.consume(CompositionLocals.localDensity) as Density
                // Widths are in dp and are converted through the current density. At density 2.0 a
                // bar is 2.88 px wide, with 5.76 px gaps and 2 px corners.
                val barWidth = density.toPx(1.44f)
                val barGap = density.toPx(2.88f)
                val cornerRadius = density.toPx(1f)
                val tween: TweenSpec = AnimationSpecs.tween(50, 0, null, 6)
                composerImpl.startReplaceGroup(-148744592)
                // Each amplitude gets its own 50 ms float animation. The label comes from indexOf,
                // so equal amplitudes share the label of the first matching index.
                val animatedAmplitudes = amplitudes.map { amplitude ->
                    (FloatAnimations.animateFloat(
                        amplitude, tween,
                        StringConcat.prefixed(amplitudes.indexOf(amplitude), "amplitude_anim_"), null, composerImpl, 48, 20
                    ).value as Number).toFloat()
                }
                composerImpl.end(false)
                composerImpl.startReplaceGroup(-1224400529)
                // The drawer is rebuilt whenever any size, the animated list, the radius or the
                // color changes. Otherwise the remembered drawer keeps drawing stale values.
                val invalid = composerImpl.changedFloat(barWidth) or composerImpl.changedFloat(barGap) or
                    composerImpl.changedInstance(animatedAmplitudes) or ((dirty3 and 0x380) == 256) or
                    composerImpl.changedFloat(cornerRadius) or composerImpl.changedLong(currentColor)
                var drawer = composerImpl.rememberedValue()
                if (invalid || drawer === ComposerDefaults.empty) {
                    val barChartDrawer = BarChartDrawer(barWidth, barGap, animatedAmplitudes, currentMaxAmplitude, cornerRadius, currentColor)
                    composerImpl.updateRememberedValue(barChartDrawer)
                    drawer = barChartDrawer
                }
                val onDraw = drawer as Function1<Any?, Unit>
                composerImpl.end(false)
                // Only modifier's slot bits (0xe) are passed through, because the canvas takes the
                // modifier as its first argument.
                SharedUi.canvas(modifier, onDraw, composerImpl, dirty3 and 0xe)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = SwitchedLambdaDrawer(modifier, amplitudes, currentMaxAmplitude, currentColor, changed)
            }
        }
