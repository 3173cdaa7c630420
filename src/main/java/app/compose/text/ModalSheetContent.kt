package app.compose.text

import U7.A0_2
import app.ui4.d0_2
import g1.s
import h0.A_2
import h0.c0_2
import h0.t_2
import kotlin.jvm.functions.Function0

fun ModalSheetContent(
    sheetState: c0_2,
    onClose: Function0<Unit>,
    onDismiss: Function0<Unit>,
    onConfirm: Function0<Unit>,
    composer: h0.o_2,
    changed: Int
) {
    val localComposer = composer as t_2
    localComposer.c0(-1740251246)

    // Each parameter owns a three-bit slot above bit 0: sheetState bits 1-3, onClose bits 4-6,
    // onDismiss bits 7-9, onConfirm bits 10-12. A slot the caller left at zero gets the lower
    // value (2, 16, 128, 1024) when f or h returns false, and the higher one (4, 32, 256, 2048)
    // when it returns true. A nonzero slot is kept as passed.
    var flags = if ((changed and 6) == 0) {
        (if (localComposer.f(sheetState)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or (if (localComposer.h(onClose)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        flags = flags or (if (localComposer.h(onDismiss)) 256 else 128)
    }
    if ((changed and 0xC00) == 0) {
        flags = flags or (if (localComposer.h(onConfirm)) 2048 else 1024)
    }

    // 0x493 selects bit 0 plus the lowest bit of each slot, and 1170 is 0x492. So U() runs only
    // when bit 0 is clear, every slot has its low bit set and D() is true. A slot holding 4, 32,
    // 256 or 2048 always takes the else branch.
    if ((flags and 0x493) == 1170 && localComposer.D()) {
        localComposer.U()
    } else {
        val keyable = h0.n_2.a
        val asComposable = d0_2.f(6, 2, localComposer)
        val currentValue = (sheetState.value as sf.e_2).a
        localComposer.a0(5004770)
        val changedValue = localComposer.f(currentValue)
        var innerState = localComposer.O()
        // A new value from A_2.y is built and stored only when f reports currentValue as changed
        // or O() returns the h0.n_2.a object. Otherwise the stored value is reused across passes.
        if (changedValue || innerState === keyable) {
            innerState = A_2.y((sheetState.value as sf.e_2).a)
            localComposer.l0(innerState)
        }
        val innerComposable = innerState as c0_2
        localComposer.p(false)
        // onConfirm is the fourth argument here and its slot already sits in bits 10-12, so
        // masking with 0x1C00 passes it through without a shift. 0x6180 is or-ed in as a constant.
        A0_2.b(
            asComposable,
            innerComposable,
            false,
            onConfirm,
            p0.c_2.e(1820301734, Ie.h_2(onClose, onDismiss, 3), localComposer),
            localComposer,
            flags and 0x1C00 or 0x6180,
            0
        )
    }

    val scope = localComposer.t() ?: return
    // cf.s receives the caller's original changed value, not the computed flags.
    scope.d = cf.s(sheetState, onClose, onDismiss, onConfirm, changed, 3)
}
