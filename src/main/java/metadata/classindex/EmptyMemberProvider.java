/*
 * Stateless B7.b_2 subclass adding no members, shared through the single INSTANCE.
 */
package metadata.classindex;

public final class EmptyMemberProvider extends B7.b_2 {

    public static final EmptyMemberProvider INSTANCE = new EmptyMemberProvider();
}
