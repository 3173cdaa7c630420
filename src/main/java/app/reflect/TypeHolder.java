/*
 * Contract for anything that can report its type, returned here as a Property.
 */
package app.reflect;

public interface TypeHolder
{

    public abstract Property type();
}
