/*
 * Lazy factory that returns a new array of size entry descriptors. Each descriptor has no child
 * descriptors and is named from baseName and the matching element name in names.
 */
package app.serialization2;

import app.serialization.descriptor.Descriptor;
import app.serialization.descriptor.DescriptorCompanion;
import app.support.CommonUtils;
import kotlin.jvm.functions.Function0;

/**
 * Builds one element descriptor per name, each named {@code baseName + "." + name}.
 */
public final class DescriptorArrayProvider implements Function0 {
    public final SingerRecordStrategy names;
    public final int size;
    public final String baseName;

    public DescriptorArrayProvider(int size, String baseName, SingerRecordStrategy names) {
        this.size = size;
        this.baseName = baseName;
        this.names = names;
    }

    @Override
    public Object invoke() {
        Descriptor[] descriptors = new Descriptor[this.size];
        // size must not exceed the length of names.elementNames, or ArrayIndexOutOfBoundsException
        // is thrown; size 0 gives an empty array. Example: baseName "Color" with element names
        // "RED" and "GREEN" gives "Color.RED" and "Color.GREEN".
        for (int i = 0; i < descriptors.length; i++) {
            descriptors[i] = CommonUtils.buildDescriptor(
                this.baseName + "." + this.names.elementNames[i],
                DescriptorCompanion.ENTRY_KIND,
                new Descriptor[0]
            );
        }
        return descriptors;
    }
}
