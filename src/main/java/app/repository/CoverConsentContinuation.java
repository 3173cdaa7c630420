/*
 * Holds a CoverConsent slot and a label for CoverRepository.saveConsent. invokeSuspend calls
 * saveConsent with null and this object and returns its reply unchanged.
 */
package app.repository;

import org.bridera.beltara.models.cover.CoverConsent;

public final class CoverConsentContinuation extends aa.c_2 {
    public CoverConsent consent;
    public int label;
    public final CoverRepository owner;
    public Object result;

    public CoverConsentContinuation(CoverRepository coverRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = coverRepository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // ORing in Integer.MIN_VALUE turns label 3 into -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveConsent(null, this);
    }
}
