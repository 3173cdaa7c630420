/*
 * Stateless B7.b_2 subclass adding no members, shared through the single INSTANCE.
 */
package metadata.classindex;

public final class EmptyClassProvider extends B7.b_2 {

    public static final EmptyClassProvider INSTANCE = new EmptyClassProvider();
}
