/*
 * Property read from one argument that can also be written through a two-argument setValue.
 */
package app.reflect;

public interface MutableProperty2 extends Getter1, Property1Type
{

    public abstract Function2Type getter();

    public abstract void setValue(Object obj, Object obj1);
}
