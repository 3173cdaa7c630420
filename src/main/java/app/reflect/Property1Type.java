/*
 * Property exposing its getter as a function type, which the subinterfaces narrow.
 */
package app.reflect;

public interface Property1Type extends Property
{

    public abstract FunctionType getter();
}
