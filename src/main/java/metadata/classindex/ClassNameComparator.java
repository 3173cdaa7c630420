/*
 * Orders two za.f_2 values by W9.b_2.a applied to the b() results of eb.e_2.g for each.
 */
package metadata.classindex;

import java.util.Comparator;

public final class ClassNameComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return W9.b_2.a(eb.e_2.g((za.f_2) first).b(), eb.e_2.g((za.f_2) second).b());
    }
}
