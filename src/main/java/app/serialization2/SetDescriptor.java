package app.serialization2;

import app.serialization.descriptor.Descriptor;

/**
 * Descriptor with a serial name and a key and a value element descriptor.
 */
public final class SetDescriptor extends DescriptorBase {

    /**
     * Takes a key and a value descriptor, in that order, like MapEntryDescriptor.
     */
    public SetDescriptor(String name, Descriptor key, Descriptor value) {
        super(name, key, value);
    }
}
