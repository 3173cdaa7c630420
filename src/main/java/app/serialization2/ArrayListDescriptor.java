/*
 * List descriptor over one element descriptor; it only overrides ListDescriptorBase by reporting a
 * fixed serial name.
 */
package app.serialization2;

import app.serialization.descriptor.Descriptor;

/**
 * List descriptor whose serial name is "kotlin.collections.ArrayList".
 */
public final class ArrayListDescriptor extends ListDescriptorBase {

    public ArrayListDescriptor(Descriptor element) {
        super(element);
    }

    @Override
    public final String serialName() {
        return "kotlin.collections.ArrayList";
    }
}
