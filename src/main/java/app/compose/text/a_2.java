/*
 * Holds two float values that are set once when the class is initialized: a is 24, and b copies a
 * so the two always match.
 */
package app.compose.text;

public abstract class a_2 {
    public static final float a;
    public static final float b;

    static {
        d_2 inverseOnSurface = d_2.InverseOnSurface;
        float tokenValue = e_2.a;
        n_2 cornerExtraLargeTop = n_2.CornerExtraLargeTop;
        a = (float) 24.0;
        b = a;
    }
}
