/*
 * Holds one shared ClassName for kotlin.internal.PlatformDependent; the getter returns that same
 * instance on every call.
 */
package app.classfilter;

import names.ClassName;

public abstract class PlatformDependentNames {
    public static final ClassName PLATFORM_DEPENDENT = new ClassName("kotlin.internal.PlatformDependent");

    public static final ClassName getPlatformDependent() {
        return PLATFORM_DEPENDENT;
    }
}
