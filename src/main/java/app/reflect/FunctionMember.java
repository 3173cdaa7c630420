/*
 * Callable function member that also reports its external, infix, inline, operator and suspend
 * modifiers.
 */
package app.reflect;

import app.callables.FunctionMarker;

public interface FunctionMember extends Callable2, FunctionMarker
{
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
