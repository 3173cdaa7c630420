/*
 * Holds the float 40 in a and n_2.CornerFull in b.
 */
package app.compose.text;

public abstract class b_2 {
    public static final float a;
    public static final n_2 b;

    static {
        a = (float) 40.0;
        b = n_2.CornerFull;
    }
}
