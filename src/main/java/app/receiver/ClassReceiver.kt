/*
 * Wraps a class declaration as an implicit receiver whose type is that class's default type; two
 * receivers are equal exactly when their declarations are equal.
 */
package app.receiver

import app.descriptors.ClassDeclaration
import app.types.TypeDescriptor

class ClassReceiver(
    val classDescriptor: ClassDeclaration,
) : ImplicitReceiverValue {
    override val type: TypeDescriptor get() = classDescriptor.defaultType

    /**
     * Any argument that is not a ClassReceiver gives null here and so compares unequal.
     */
    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassReceiver)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{${classDescriptor.defaultType}}"
}
