/*
 * Holds resume state for StylesRepository.fetchStyles; resuming stores the incoming value, flags
 * label and re-enters fetchStyles with this object.
 */
package app.repository;

public final class WrappedResultContinuation extends aa.c_2 {
    /**
     * Not read or written by this class.
     */
    public T9.u_2 fetchResult;
    public Object result;
    public int label;
    public final StylesRepository owner;

    public WrappedResultContinuation(StylesRepository stylesRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = stylesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        Object fetchStyles = this.owner.fetchStyles(this);
        if (fetchStyles == Z9.a_2.COROUTINE_SUSPENDED) {
            return fetchStyles;
        }
        // Only a finished result is wrapped in T9.u_2; the COROUTINE_SUSPENDED marker went back
        // unwrapped above.
        return new T9.u_2(fetchStyles);
    }
}
