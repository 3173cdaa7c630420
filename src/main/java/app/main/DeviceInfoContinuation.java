/*
 * Keeps the suspended state of AppLinksProvider.getContactUsLink: the resume result, a label, a
 * DeviceInfo and three strings held across the suspension.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import org.bridera.beltara.models.DeviceInfo;

public final class DeviceInfoContinuation extends ContinuationImpl {

    public final AppLinksProvider provider;

    public Object result;

    public int label;

    public DeviceInfo deviceInfo;

    public String firstText;

    public String secondText;

    public String thirdText;

    public DeviceInfoContinuation(AppLinksProvider appLinksProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = appLinksProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resume, so getContactUsLink reuses this object
        // and its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.provider.getContactUsLink(this);
    }
}
