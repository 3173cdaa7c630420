/*
 * Contract for looking up a class's constructor, functions and field by a name value, and for
 * listing its classifier, supertype and nested class names.
 */
package metadata.classindex;

import java.util.Collection;
import java.util.Set;

public interface ClassMetadataSource {
    Fa.u_2 getContributedConstructor(Xa.f_2 name);

    Collection getContributedFunctions(Xa.f_2 name);

    Fa.A_2 getContributedField(Xa.f_2 name);

    Set getClassifierNames();

    Set getSupertypeNames();

    Set getNestedClassNames();

}
