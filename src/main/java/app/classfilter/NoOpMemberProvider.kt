package app.classfilter

import app.names.FqNameUnsafe
import app.functions.Visibility
import app.descriptors.Name

/**
 * Supplies no members; every find method returns an empty list.
 */
class NoOpMemberProvider() : MemberProvider, VisibilityFilter {

    /**
     * A function is visible unless it carries the platform-dependent annotation.
     */
    override fun isVisible(classDescriptor: Name, functionDescriptor: Visibility): Boolean {
        return !functionDescriptor.getAnnotations().hasAnnotation(PlatformDependentNames.platformDependentId())
    }

    override fun findFunctions(classDescriptor: Name): Collection<Any> {
        return emptyList()
    }

    override fun findProperties(name: FqNameUnsafe, classDescriptor: Name): Collection<Any> {
        return emptyList()
    }

    override fun findNestedClasses(classDescriptor: Name): Collection<Any> {
        return emptyList()
    }

    override fun findConstructors(classDescriptor: Name): Collection<Any> {
        return emptyList()
    }

    /**
     * Three distinct instances that behave identically, since the class holds no state.
     */
    companion object {
        @JvmField
        val defaultInstance: NoOpMemberProvider = NoOpMemberProvider()

        @JvmField
        val secondInstance: NoOpMemberProvider = NoOpMemberProvider()

        @JvmField
        val thirdInstance: NoOpMemberProvider = NoOpMemberProvider()
    }

}
