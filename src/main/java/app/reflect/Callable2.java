/*
 * Contract for a member that can be invoked with positional arguments or with a map of arguments,
 * and that exposes its signature and modifiers. callBy declares several checked exceptions that
 * callers must handle, while call declares none.
 */
package app.reflect;

import app.exceptions.PlaybackException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface Callable2 extends PlayerStateSyncer
{
    Object call(Object... args);

    Object callBy(Map map) throws PlaybackException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    TypeInfo getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
