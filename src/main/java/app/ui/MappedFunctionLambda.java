/*
 * Adapts a Function1 delegate in one of three ways, chosen by kind.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MappedFunctionLambda implements Function1 {
  public final int kind;

  public final Function1 delegate;

  public MappedFunctionLambda(Function1 delegate, int kind) {  this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final Object invoke(Object p0) {

    switch (kind) {
      // Kind 0 unboxes p0 as a Boolean, calls the delegate and returns Unit, dropping the
      // delegate's result.
      case 0:
        ((Boolean) p0).booleanValue();
        delegate.invoke(p0);
        return Unit.INSTANCE;
      case 1:
        r0.f_2 result = (r0.f_2) delegate.invoke((r0.j_2) p0);
        // While holding the lock on r0.l.c, the code replaces r0.l.d with k applied to the
        // result's g(), then returns the result.
        synchronized (r0.l.c) {
          r0.l.d = r0.l.d.k(result.g());
        }
        return result;
      default:
        ((Long) p0).longValue();
        return delegate.invoke(p0);
    }
  }
}
