/*
 * JsonMapper subclass with no added behaviour; its constructor passes the config and callback on
 * to super.
 */
package app.serial;

import features.FeatureCallback;

public final class ListNode extends JsonMapper {
    public ListNode(MapperConfig mapperConfig, FeatureCallback featureCallback) {
        super(mapperConfig, featureCallback);
    }
}
