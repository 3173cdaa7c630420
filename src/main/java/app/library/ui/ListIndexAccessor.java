/*
 * Reads the list element at the given index and returns null for every kind. The element is
 * discarded, so the only visible effect is the list's own get behavior, such as an
 * IndexOutOfBoundsException for an index outside 0 to size minus one.
 */
package app.library.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 受け取った index で list の要素を取り出すだけで、結果は常に null を返す。
 */
public final class ListIndexAccessor implements Function1 {

    public final int kind;
    public final List list;

    public ListIndexAccessor(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(final Object obj) {
        // The argument must be a Number; a Long 3 becomes index 3.
        int index = ((Number) obj).intValue();

        switch (this.kind) {

            case 0: {
                this.list.get(index);
                return null;
            }
            case 1: {
                this.list.get(index);
                return null;

            }
            case 2: {

                this.list.get(index);
                return null;

            }
            case 3: {
                this.list.get(index);
                return null;
            }
            default: {
                this.list.get(index);
                return null;
            }
        }
    }
}
