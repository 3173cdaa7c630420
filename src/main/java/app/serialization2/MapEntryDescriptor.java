package app.serialization2;

import app.serialization.descriptor.Descriptor;

/**
 * Descriptor with a serial name and a key and a value element descriptor.
 */
public final class MapEntryDescriptor extends DescriptorBase {

    /**
     * The key and value descriptors reach the base in that order.
     */
    public MapEntryDescriptor(String name, Descriptor key, Descriptor value) {
        super(name, key, value);
    }
}
