/*
 * Type descriptor that can also be invoked as a one-argument Kotlin function.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface Function1Descriptor extends TypeDescriptor, Function1
{
}
