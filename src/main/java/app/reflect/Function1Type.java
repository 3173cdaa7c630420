/*
 * Function type that can also be invoked as a one-argument Kotlin function.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface Function1Type extends FunctionType, Function1
{
}
