/*
 * Mutable set of public serialization settings with no behaviour. Because no field has an
 * initializer, each starts at false or null until it is assigned.
 */
package app.serial;

import features.FeatureCallback;

public final class SerialOptions {
    public boolean encodeDefaults;
    public boolean coerceInputValues;
    public String prefixText;
    public EncodingMode encodingMode;
    public String classDiscriminator;
    public boolean isLenient;
    public boolean ignoreUnknownKeys;
    public boolean explicitNulls;
    public FeatureCallback outputFormat;
}
