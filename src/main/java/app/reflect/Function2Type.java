/*
 * Function type that can also be invoked as a two-argument Kotlin function.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface Function2Type extends FunctionType, Function2
{
}
