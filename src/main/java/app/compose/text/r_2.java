/*
 * Holds the floats 40, 8 and 24 in a, c and d, and n_2.CornerFull in b.
 */
package app.compose.text;

public abstract class r_2 {
    public static final float a;
    public static final n_2 b;
    public static final float c;
    public static final float d;

    static {
        a = (float) 40.0;
        b = n_2.CornerFull;
        c = (float) 8.0;
        d = (float) 24.0;
    }
}
