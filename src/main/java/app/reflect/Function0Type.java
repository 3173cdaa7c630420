/*
 * Type descriptor that can also be invoked as a no-argument Kotlin function.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface Function0Type extends TypeDescriptor, Function0
{
}
