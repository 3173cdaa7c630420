/*
 * Holds resume state for StylesRepository.refreshStyles; resuming stores the incoming value, flags
 * label and re-enters refreshStyles with this object.
 */
package app.repository;

public final class DelegateContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final StylesRepository owner;

    public DelegateContinuation(StylesRepository stylesRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = stylesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        Object refreshStyles = this.owner.refreshStyles(this);
        if (refreshStyles == Z9.a_2.COROUTINE_SUSPENDED) {
            return refreshStyles;
        }
        // Only a finished result is wrapped in T9.u_2; the COROUTINE_SUSPENDED marker passes up
        // unwrapped.
        return new T9.u_2(refreshStyles);
    }
}
