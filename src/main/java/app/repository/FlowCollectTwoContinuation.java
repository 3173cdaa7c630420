/*
 * Has the same steps as FlowCollectContinuation: it stores the incoming value, marks label, then
 * returns ProductCheckCollector.emit(null, this) as is.
 */
package app.repository;

public final class FlowCollectTwoContinuation extends aa.c_2 {
    public final ProductCheckCollector owner;
    public int label;
    public Object result;

    public FlowCollectTwoContinuation(ProductCheckCollector productCheckCollector, Y9.a_2 continuation) {
        super(continuation);
        this.owner = productCheckCollector;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Label 1 becomes -2147483647 here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
