/*
 * Wraps ItemSyncController.loadFunction as a singleton two-argument function object: the
 * controller is the receiver and the ComposerUpdater is the argument.
 */
package app.metadata

import app.bridge2.ItemSyncController
import app.config.ComposerUpdater
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object LoadFunctionReference : FunctionReference(2), Function2<ItemSyncController, ComposerUpdater, Any?> {
    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ItemSyncController::class.java)
    }

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    /**
     * Forwards straight to the controller and keeps no state between calls, so the one shared
     * instance can be reused freely.
     */
    override fun invoke(p0: ItemSyncController, p1: ComposerUpdater): Any? {
        return p0.loadFunction(p1)
    }
}
