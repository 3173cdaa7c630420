package app.serial;

import features.FeatureCallback;

/**
 * Adds nothing to JsonMapper and passes both constructor arguments straight to the superclass.
 */
public final class SectionNode extends JsonMapper {
    public SectionNode(MapperConfig mapperConfig, FeatureCallback featureCallback) {
        super(mapperConfig, featureCallback);
    }
}
