/*
 * Property that is read from one argument, either through get or as a Function1.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface Getter1 extends Property, Function1
{

    public abstract Function1Descriptor descriptor();

    public abstract Object get(Object obj);
}
