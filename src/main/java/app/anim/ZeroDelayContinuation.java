/*
 * Carries MotionApproachViewModel.getZero across a suspension: invokeSuspend stores the resumed
 * value, sets the sign bit of label to flag a resumption, and re-enters getZero with itself so
 * that method continues from its saved point.
 */
package app.anim;

import app.coroutineimpl.ContinuationImpl;

public final class ZeroDelayContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MotionApproachViewModel this$0;

    public ZeroDelayContinuation(MotionApproachViewModel motionApproachViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = motionApproachViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getZero(0L, this);
    }
}
