/*
 * Orders Pairs by their first components, cast to String and passed to W9.b_2.a; a non-String
 * first component throws ClassCastException.
 */
package app.trie;

import java.util.Comparator;

import kotlin.Pair;

public final class PairFirstComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        return W9.b_2.a((String)((Pair)o1).a, (String)((Pair)o2).a);
    }
}
