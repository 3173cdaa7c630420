/*
 * Holds a single float, a, which is set to 0.38 during class initialization.
 */
package app.compose.text;

public abstract class s {
    public static final float a;

    static {
        d_2 inverseOnSurface = d_2.InverseOnSurface;
        a = 0.38F;
    }
}
