/*
 * Passes the second Count's count first, which reverses whatever order W9.b_2.a gives.
 */
package app.trie;

import java.util.Comparator;

public final class ReverseCountComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return W9.b_2.a(((Count)o2).count, ((Count)o1).count);
    }
}
