/*
 * Holds n_2.CornerExtraLargeTop in a and copies the float e_2.b into b.
 */
package app.compose.text;

public abstract class p_2 {
    public static final n_2 a;
    public static final float b;

    static {
        d_2 surfaceContainerLow = d_2.SurfaceContainerLow;
        a = n_2.CornerExtraLargeTop;
        d_2 onSurfaceVariant = d_2.OnSurfaceVariant;
        b = e_2.b;
    }
}
