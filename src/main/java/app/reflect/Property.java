/*
 * Callable property exposing a descriptor, whose type the more specific property interfaces
 * narrow.
 */
package app.reflect;

public interface Property extends Callable2
{

    public abstract TypeDescriptor descriptor();
}
