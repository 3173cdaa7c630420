/*
 * Keeps the suspended state of AppLinksProvider.getMarketLink, its resume result and label, across
 * a suspension.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation3 extends ContinuationImpl {

    public final AppLinksProvider provider;

    public Object result;

    public int label;

    public LoadContinuation3(AppLinksProvider appLinksProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = appLinksProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so getMarketLink reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getMarketLink(this);
    }
}
