@file:JvmName("ComposeHelpers")
@file:JvmMultifileClass

package app.compose.text

import bottomsheet.BaseSheets
import composables.ComposableLambdas
import app.ui4.ScrollableStateHolder
import material.SheetStates
import menucontent.MenuSheetContent
import menus.MenuSheetRestarter
import runtime.ArgsBuilder
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.DisposableRef
import runtime.EmptySlot
import runtime.MutableState2
import sheetmodel.SheetContent

        fun menuSheet(
            bottomSheetState: MutableState2,
            onPrimaryAction: () -> Unit,
            onSecondaryAction: () -> Unit,
            onDismiss: () -> Unit,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(635937917)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(bottomSheetState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onPrimaryAction)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onSecondaryAction)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                val empty: EmptySlot = ComposerDefaults.empty
                val sheetState: ScrollableStateHolder = SheetStates.rememberSheetState(6, 2, composerImpl)
                val content = bottomSheetState.value as SheetContent
                composerImpl.startReplaceGroup(5004770)
                // A new state holding the current value is created whenever the content changes by
                // equality. Between such changes the same state object is passed to the sheet.
                val contentChanged = composerImpl.changed(content)
                var remembered = composerImpl.rememberedValue()
                if (contentChanged || remembered === empty) {
                    remembered = ArgsBuilder.mutableStateOf(bottomSheetState.value)
                    composerImpl.updateRememberedValue(remembered)
                }
                val contentState = remembered as MutableState2
                composerImpl.end(false)
                BaseSheets.baseBottomSheet(
                    sheetState, contentState, false, onDismiss,
                    ComposableLambdas.composableLambda(-177061143, MenuSheetContent(onPrimaryAction, onSecondaryAction, 5), composerImpl),
                    composerImpl, (dirty and 0x1c00) or 0x6180, 0
                )
            }
            val restartScope: DisposableRef? = composerImpl.endRestartGroup()
            if (restartScope != null) {
                restartScope.block = MenuSheetRestarter(bottomSheetState, onPrimaryAction, onSecondaryAction, onDismiss, changed, 5)
            }
        }
