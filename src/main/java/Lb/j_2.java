/*
 * Concrete `i_2` that also implements `e_2`, passing both counts to the superclass.
 */
package Lb;

public final class j_2 extends i_2 implements e_2 {

    public j_2(int count, int initialCount) {
        super(count, initialCount);
    }
}
