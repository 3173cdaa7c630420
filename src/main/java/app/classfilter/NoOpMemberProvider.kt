/*
 * Member provider that contributes nothing; its only real decision is the visibility check, which
 * rejects members carrying the platform-dependent annotation. The companion exposes three separate
 * shared instances.
 */
package app.classfilter

import names.FqNameUnsafe
import access.Visibility
import symbols.Name

/**
 * Supplies no members; every get method returns an empty list.
 */
class NoOpMemberProvider() : MemberProvider, VisibilityFilter {

    override fun isAllowed(classDescriptor: Name, functionDescriptor: Visibility): Boolean {
        // Allowed unless the member's annotations include the one that
        // PlatformDependentNames.getPlatformDependent() returns.
        return !functionDescriptor.getAnnotations().hasAnnotation(PlatformDependentNames.getPlatformDependent())
    }

    override fun getMembers(classDescriptor: Name): Collection<Any> {
        return emptyList()
    }

    override fun getMembersNamed(name: FqNameUnsafe, classDescriptor: Name): Collection<Any> {
        return emptyList()
    }

    override fun getRelatedMembers(classDescriptor: Name): Collection<Any> {
        return emptyList()
    }

    override fun getExtraMembers(classDescriptor: Name): Collection<Any> {
        return emptyList()
    }

    companion object {
        /**
         * These are three distinct objects; equals isn't overridden, so they compare unequal to
         * one another.
         */
        @JvmField
        val defaultInstance: NoOpMemberProvider = NoOpMemberProvider()

        @JvmField
        val secondInstance: NoOpMemberProvider = NoOpMemberProvider()

        @JvmField
        val thirdInstance: NoOpMemberProvider = NoOpMemberProvider()
    }

}
