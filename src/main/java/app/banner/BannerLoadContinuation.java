/*
 * Keeps a suspended `BannerPage.injectData` call's state between resumptions: list, iterator,
 * current items, url, value and the last result. `invokeSuspend` records the resumed outcome and
 * calls `injectData` again.
 */
package app.banner;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BannerLoadContinuation extends aa.c_2 {
    public int label;
    public List list;
    public Collection collection;
    public Iterator iterator;
    public Object current;
    public Object previous;
    public Object pending;
    public String url;
    public double value;
    public Object result;
    public final BannerPage bannerPage;

    public BannerLoadContinuation(BannerPage bannerPage, aa.c_2 continuation) {
        super(continuation);
        this.bannerPage = bannerPage;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Setting the sign bit keeps the state number in the low bits; for example, label 2
        // becomes `0x80000002`.
        this.label |= Integer.MIN_VALUE;
        // Both data arguments are null, so only this object carries data back into `injectData`.
        return bannerPage.injectData(null, null, this);
    }
}
