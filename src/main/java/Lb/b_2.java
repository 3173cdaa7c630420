/*
 * Wraps a delegate `o_2` together with an owner `c_2`. Context, resumption, cancellation and the
 * single-argument `p` pass straight to the delegate. The two token methods `i` and `l` also clear
 * the owner's entry in `c_2.h` before or after handing work to `app.ui.support`.
 */
package Lb;

import B.F_2;

import Cb.U0;
import Cb.m_2;
import Cb.o_2;

import D.b0_2;

import Hb.s;
import Hb.u_2;

import ja.n_2;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class b_2 implements m_2, U0 {
   public final c_2 b;
   public final o_2 a;

   public b_2(c_2 owner, o_2 delegate) {
      this.b = owner;
      this.a = delegate;
   }

   @Override
   public final void a(s segment, int index) {
      a.a(segment, index);
   }

   @Override
   public final CoroutineContext getContext() {
      // The wrapper reports the delegate's `e` as its context, so both run under the same context.
      return a.e;
   }

   @Override
   public final void i(Object token, n_2 onCancellation) {
      Unit t = (Unit) token;
      // The owner's slot is cleared first. Then `support.C` gets the token, the delegate's `c`,
      // and a callback built over the owner and this wrapper.
      c_2.h.set(b, null);
      app.ui.support.C(t, a.c, new Cb.n_2(new F_2(b, this, 7), 0));
   }

   @Override
   public final u_2 l(Object token, n_2 onCancellation) {
      Unit t = (Unit) token;
      u_2 result = app.ui.support.F(t, new b0_2(b, this, 2));
      // The owner's slot is cleared only when `support.F` returns non-null; a null result leaves
      // it untouched and is returned as is.
      if (result != null) {
         c_2.h.set(b, null);
      }
      return result;
   }

   @Override
   public final boolean m(Throwable cause) {
      return a.m(cause);
   }

   @Override
   public final void p(Object token) {
      a.p(token);
   }

   @Override
   public final void resumeWith(Object result) {
      a.resumeWith(result);
   }
}
