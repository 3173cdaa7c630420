/*
 * A fixed-size segment of slots held in an `AtomicReferenceArray` with `k.f` entries. `h` marks
 * one slot with the `CANCELLED` marker and then runs the inherited `i()`.
 */
package Lb;

import Hb.s;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class l extends s {

    public final AtomicReferenceArray e;

    public l(long id, l prev, int i) {
        super(id, prev, i);
        // The array length and `g()` both read `k.f`, which keeps the slot count and the reported
        // size equal.
        e = new AtomicReferenceArray<>(k.f);
    }

    @Override
    public final int g() {
        return k.f;
    }

    @Override
    public final void h(int index, CoroutineContext context) {
        // The slot is overwritten with marker `k.e` before `i()` runs, so `i()` already sees the
        // slot marked.
        e.set(index, k.e);
        i();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[" +
                "id=" + c + ", " +
                "hashCode=" + hashCode() +
                ']';
    }
}
