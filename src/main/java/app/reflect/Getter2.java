/*
 * Property usable as a two-argument function, with its descriptor narrowed to Function2Descriptor.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface Getter2 extends Property, Function2
{

    public abstract Function2Descriptor descriptor();
}
