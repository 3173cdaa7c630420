/*
 * Keeps the page and state label for a suspended `EventCollector.onPurchase` call. On resume it
 * stores the value, sets `label`'s sign bit and calls `onPurchase` again with null and itself.
 */
package app.banner;

import app.cover.EventCollector;

public final class ExpiryContinuation extends aa.c_2 {
    public BannerPage page;
    public Object result;
    public int label;
    public final EventCollector target;

    public ExpiryContinuation(EventCollector target, Y9.a_2 continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return target.onPurchase(null, this);
    }
}
