/*
 * Keeps the suspended state of AppLinksProvider.getGooglePlayLinkText, including a text and two
 * argument arrays held across the suspension.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation2 extends ContinuationImpl {

    public final AppLinksProvider provider;

    public Object result;

    public int label;

    public String text;

    public Object[] args;

    public Object[] formatArgs;

    public FetchContinuation2(AppLinksProvider appLinksProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = appLinksProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume before the call is re-entered with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getGooglePlayLinkText(this);
    }
}
