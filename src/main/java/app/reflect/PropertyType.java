/*
 * Property read with no argument, whose getter is narrowed to a one-argument function type.
 */
package app.reflect;

public interface PropertyType extends Getter0, Property1Type
{

    public abstract Function1Type getter();
}
