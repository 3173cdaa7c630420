@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import bottomsheet.BaseSheets
import callbacks.IndexedCallback
import composables.ComposableLambdas
import app.coroutines.CoroutineScope
import hosts.SheetRestarter
import kotlin.coroutines.EmptyCoroutineContext
import app.ui4.ScrollableStateHolder
import material.SheetStates
import runtime.ArgsBuilder
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.DisposableRef
import runtime.EmptySlot
import runtime.MutableState2
import app.music.publicity.SheetComposables

        fun actionSheet(bottomSheetState: MutableState2, onDismiss: () -> Unit, onAction: () -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1852839766)
            // Each parameter owns a three-bit slot in changed and dirty, starting at bit 1: 2
            // (0b010) in a slot means "same as last time" and 4 means "changed", and bit 0 forces
            // recomposition. The mask 6 tests the lower two bits of slot 0; when the caller left
            // them zero, this function compares bottomSheetState itself.
            val dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(bottomSheetState)) 4 else 2) or changed
            } else {
                changed
            }
            // the third parameter is always replaced by a remembered callback
            val dirty2 = (if ((changed and 0x30) == 0) dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16) else dirty) or 0x180
            val currentAction: () -> Unit
            // 0x93 keeps bit 0 and the low bit of each of the three slots, so a result of 146
            // (0x92 = 0x2 + 0x10 + 0x80) means every slot reports "same" and nothing forces
            // recomposition. Only then, and only if the composer is skipping, is the body skipped.
            if ((dirty2 and 0x93) == 146 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                currentAction = onAction
            } else {
                val empty: EmptySlot = ComposerDefaults.empty
                composerImpl.startReplaceGroup(1849434622)
                var remembered = composerImpl.rememberedValue()
                if (remembered === empty) {
                    remembered = IndexedCallback(19)
                    composerImpl.updateRememberedValue(remembered)
                }
                // The first composition stores the callback and later passes reuse it. That is why
                // the restart block receives currentAction instead of the caller's onAction.
                currentAction = remembered as () -> Unit
                composerImpl.end(false)
                val sheetState: ScrollableStateHolder = SheetStates.rememberSheetState(6, 2, composerImpl)
                var rememberedScope = composerImpl.rememberedValue()
                if (rememberedScope === empty) {
                    rememberedScope = ArgsBuilder.createCoroutineScope(EmptyCoroutineContext, composerImpl)
                    composerImpl.updateRememberedValue(rememberedScope)
                }
                val coroutineScope = rememberedScope as CoroutineScope
                BaseSheets.baseBottomSheet(
                    sheetState, bottomSheetState, false, onDismiss,
                    ComposableLambdas.composableLambda(1039840706, SheetComposables(currentAction, sheetState, coroutineScope, onDismiss), composerImpl),
                    composerImpl,
                    ((dirty2 shl 3) and 0x70) or 0x6180 or ((dirty2 shl 6) and 0x1c00), 0
                )
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                // The restarter re-invokes this function with the same changed value. The
                // arguments it captures must stay in the same order as the parameters.
                restartScope.block = SheetRestarter(bottomSheetState, onDismiss, currentAction, changed, 2)
            }
        }
