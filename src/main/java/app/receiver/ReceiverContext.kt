/*
 * Describes an implicit receiver that comes either from a class or from a callable declaration,
 * holding the receiver type, the declaration and a label. Which constructor runs fixes kind, and
 * toString reads kind to pick its output format.
 */
package app.receiver

import app.declarations.DescriptorImpl
import app.descriptors.CallableDeclaration
import app.descriptors.ClassDeclaration
import app.descriptors.Declaration
import app.names.LabelName
import app.types.TypeDescriptor
import app.values.ReceiverValueBase

class ReceiverContext : ReceiverValueBase, ImplicitReceiverValue {
    /** 0 — контекст класса, 1 — контекст вызываемой декларации. */
    val kind: Int
    val declaration: Declaration
    val labelName: LabelName

    constructor(
        declarationDescriptor: CallableDeclaration,
        receiverType: TypeDescriptor,
        labelName: LabelName,
    ) : super(receiverType) {
        kind = 1
        // The callable must actually be a DescriptorImpl; any other CallableDeclaration makes this
        // cast throw ClassCastException at construction.
        declaration = declarationDescriptor as DescriptorImpl
        this.labelName = labelName
    }

    constructor(
        classDescriptor: ClassDeclaration,
        receiverType: TypeDescriptor,
        labelName: LabelName,
    ) : super(receiverType) {
        kind = 0
        declaration = classDescriptor
        this.labelName = labelName
    }

    fun customLabelName(): LabelName = when (kind) {
        0 -> labelName
        else -> labelName
    }

    /**
     * Only class contexts put the receiver type in front; a callable context prints just its
     * declaration.
     */
    override fun toString(): String = if (kind == 0) "$type: Ctx { $declaration }" else "Cxt { $declaration }"
}
