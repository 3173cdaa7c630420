/*
 * Packs three unrelated callbacks into one class, chosen by `a` and applied to `b`. Kind 0 calls
 * `c()` on an `i_2` target. Kind 1 measures a child with constraints rebuilt from a packed size
 * and places it. Any other kind applies a new text range to a holder and reports whether it
 * changed anything.
 */
package Lb;

import H.C_2;

import P.O0_2;
import P.W_2;

import P0.U_2;
import P0.X_2;
import P0.i0_2;

import a0.H0_2;

import app.di7.L_2;

import h1.u_2;

import ja.n_2;

import kotlin.Unit;

public final class f_2 implements n_2 {
   // selects which of the merged lambda bodies runs
   public final int a;
   public final Object b;

   public f_2(Object target, int kind) {
      this.a = kind;
      this.b = target;
   }

   @Override
   public final Object b(Object first, Object second, Object third) {
      Object target = b;
      switch (a) {
         case 0:
            ((i_2) target).c();
            return Unit.a;
         case 1:
            X_2 scope = (X_2) first;
            U_2 measurable = (U_2) second;
            p1.a_2 constraints = (p1.a_2) third;
            // `size` packs two ints. For `size = (100L << 32) | 50`, `(int)(size >> 32)` is 100
            // and the low half is 50. The high half is paired with bounds `j`/`h` of the
            // constraints, the low half with `i`/`g`.
            long size = ((O0_2) target).f;
            long packed = constraints.a;
            int lower = p1.a_2.j(packed);
            i0_2 placeable = measurable.x(p1.a_2.a(packed, pa.l.c((int) (size >> 32), lower, p1.a_2.h(packed)), 0,
                  pa.l.c((int) (0xffffffffL & size), p1.a_2.i(packed), p1.a_2.g(packed)), 0, 10));
            return X_2.r0(scope, placeable.a, placeable.b, new C_2(placeable, 4));
         default:
            int start = (Integer) first;
            int end = (Integer) second;
            boolean flag = (Boolean) third;
            Y.h_2 holder = (Y.h_2) target;
            // When `flag` is false, both offsets are mapped through `holder.R.b` before use; when
            // it is true they are taken as given.
            if (!flag) {
               start = holder.R.b(start);
            }
            if (!flag) {
               end = holder.R.b(end);
            }
            boolean enabled = holder.Q;
            boolean handled = false;
            if (enabled) {
               long selection = holder.O.b;
               int companion = L_2.c;
               // `O.b` packs the current range with start in the high 32 bits and end in the low
               // 32. Requesting that exact range returns false and changes nothing.
               if (start != (int) (selection >> 32) || end != (int) (0xffffffffL & selection)) {
                  // The range must lie within 0 to the length of `O.a.b`. Otherwise `S` is reset
                  // with `u(false)` and `r(None)`, and false is returned.
                  if (Math.min(start, end) >= 0 && Math.max(start, end) <= holder.O.a.b.length()) {
                     // A non-empty range with `flag` false calls `S.j(true)`. A collapsed range,
                     // or `flag` true, resets `S` instead.
                     if (!flag && start != end) {
                        holder.S.j(true);
                     } else {
                        H0_2 manager = holder.S;
                        manager.u(false);
                        manager.r(W_2.None);
                     }
                     // This is the only path that returns true. It passes a new value built from
                     // the current text and the new range to `P.v`.
                     holder.P.v.invoke(new u_2(holder.O.a, W4.g_2.O(start, end), null));
                     handled = true;
                  } else {
                     H0_2 manager = holder.S;
                     manager.u(false);
                     manager.r(W_2.None);
                  }
               }
            }
            return handled;
      }
   }
}
