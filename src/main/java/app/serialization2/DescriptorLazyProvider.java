/*
 * Computes parts of a SerializerInfo on demand from its generated serializer. When
 * generatedSerializer is null, kind 0 falls back to EMPTY_SERIALIZERS and kind 1 passes null to
 * toDescriptorArray. The default kind relies on the owner's descriptorHolder rather than on the
 * generated serializer directly.
 */
package app.serialization2;

import java.util.ArrayList;

import app.serialization.KSerializer2;
import app.serialization.descriptor.Descriptor;
import app.util.LazyHolder;
import kotlin.jvm.functions.Function0;

/**
 * Lazily computes a value of a {@link SerializerInfo}, selected by {@code kind}:
 * 0 gives the child serializers, 1 the type parameter descriptors, any other value
 * the result derived from the owner and its type parameter descriptors.
 */
public final class DescriptorLazyProvider implements Function0 {
    public final SerializerInfo owner;
    public final int kind;

    public DescriptorLazyProvider(SerializerInfo obj, int kind) {
        this.owner = obj;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                GeneratedSerializer2 generated = owner.generatedSerializer;
                KSerializer2[] children = generated != null ? generated.childSerializers() : null;
                // A null from childSerializers is also replaced by the empty array, so this branch
                // never returns null.
                return children != null ? children : BuiltinSerializers.EMPTY_SERIALIZERS;

            case 1:
                GeneratedSerializer2 generatedSerializer = owner.generatedSerializer;
                KSerializer2[] typeParameters = generatedSerializer != null ? generatedSerializer.typeParametersSerializers() : null;
                ArrayList descriptors = null;
                if (typeParameters != null) {
                    // Sized to the parameter count and filled in parameter order, one descriptor
                    // per serializer.
                    descriptors = new ArrayList(typeParameters.length);
                    for (KSerializer2 serializer : typeParameters) {
                        descriptors.add(serializer.getDescriptor());
                    }
                }
                // descriptors stays null when there is no generated serializer or it returned
                // null, and toDescriptorArray receives that null.
                return BuiltinSerializers.toDescriptorArray(descriptors);

            default:
                // descriptorHolder must be a LazyHolder whose value is a Descriptor array, or the
                // casts throw ClassCastException.
                return BuiltinSerializers.withTypeParameters(owner,
                    (Descriptor[]) ((LazyHolder) owner.descriptorHolder).getValue());
        }
    }
}
