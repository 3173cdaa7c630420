/*
 * Contract for four lookups that each return a Collection for an owner Name, one also filtered by
 * name.
 */
package app.classfilter;

import names.FqNameUnsafe;

import symbols.Name;

import java.util.Collection;

public interface MemberProvider {
    Collection getMembers(Name owner);

    Collection getMembersNamed(FqNameUnsafe name, Name owner);

    Collection getRelatedMembers(Name owner);

    Collection getExtraMembers(Name owner);
}
