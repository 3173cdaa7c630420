/*
 * Property that is read with no argument, either through get or as a Function0.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface Getter0 extends Property, Function0
{

    public abstract Function0Type descriptor();

    public abstract Object get();
}
