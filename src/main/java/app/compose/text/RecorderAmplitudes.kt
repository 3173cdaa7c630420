@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import recorder.RecorderState
import runtime.Composer
import runtime.ComposerImpl
import runtime.DisposableRef
import runtime.MutableState2
import sheets.AmplitudeRestarter
import ui.Modifier

        fun recorderAmplitudes(modifier: Modifier, state: MutableState2, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1288905319)
            // Only the state's slot (0x30) is compared here. The modifier's bits must come from
            // the caller's changed for the 18 (0x12) skip value to match.
            if ((((if (composerImpl.changed(state)) 32 else 16) or changed) and 0x13) == 18 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // changed = 6 fills amplitudeBars' modifier slot, so only the amplitudes list is
                // compared there. 0 and 0L are replaced by that function's defaults.
                amplitudeBars(modifier, (state.value as RecorderState).amplitudes, 0.0f, 0L, composerImpl, 6)
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = AmplitudeRestarter(modifier, state, changed, 7)
            }
        }
