package app.compose.text

import U7.A0_2
import app.ui4.d0_2
import h0.A_2
import h0.c0_2
import h0.t_2
import kotlin.jvm.functions.Function0

fun BottomSheetContent(
    sheetState: c0_2,
    onClose: Function0<Unit>,
    onDismiss: Function0<Unit>,
    onConfirm: Function0<Unit>,
    composer: h0.o_2,
    changed: Int
) {
    val localComposer = composer as t_2
    localComposer.c0(-1714393160)

    // The slot layout is the same as in ModalSheetContent: sheetState bits 1-3, onClose 4-6,
    // onDismiss 7-9, onConfirm 10-12.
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

    if ((flags and 0x493) == 1170 && localComposer.D()) {
        localComposer.U()
    } else {
        val keyable = h0.n_2.a
        val asComposable = d0_2.f(6, 2, localComposer)
        val currentValue = (sheetState.value as if_.e_2).a
        localComposer.a0(5004770)
        val changedValue = localComposer.f(currentValue)
        var innerState = localComposer.O()
        if (changedValue || innerState === keyable) {
            innerState = A_2.y((sheetState.value as if_.e_2).a)
            localComposer.l0(innerState)
        }
        val innerComposable = innerState as c0_2
        localComposer.p(false)
        // Here onClose is the fourth argument, so its slot moves from bits 4-6 to bits 10-12 by
        // shifting left by 6 and masking with 0x1C00. A slot value of 32 becomes 2048, and 16
        // becomes 1024. 0x6180 is or-ed in as a constant whatever the incoming flags are.
        A0_2.b(
            asComposable,
            innerComposable,
            false,
            onClose,
            p0.c_2.e(115492556, if_.d_2(sheetState, onDismiss, onConfirm, 0), localComposer),
            localComposer,
            flags shl 6 and 0x1C00 or 0x6180,
            0
        )
    }

    val scope = localComposer.t() ?: return
    scope.d = cf.s(sheetState, onClose, onDismiss, onConfirm, changed, 2)
}
