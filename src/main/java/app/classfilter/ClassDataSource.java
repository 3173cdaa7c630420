/*
 * Contract for listing classes in a package, building a Name from a ClassId, and checking whether
 * one can be built.
 */
package app.classfilter;

import names.ClassId;
import names.ClassName;
import names.FqNameUnsafe;

import symbols.Name;

import java.util.Collection;

public interface ClassDataSource {
    Collection getClasses(ClassName packageName);

    Name create(ClassId classId);

    boolean canCreate(ClassName packageName, FqNameUnsafe name);
}
