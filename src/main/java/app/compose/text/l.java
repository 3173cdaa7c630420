/*
 * Exposes four constants: d_2 InverseSurface and InverseOnSurface, n_2 CornerExtraSmall and w_2
 * BodySmall.
 */
package app.compose.text;

public abstract class l {
    public static final d_2 a = d_2.InverseSurface;
    public static final n_2 b = n_2.CornerExtraSmall;
    public static final d_2 c = d_2.InverseOnSurface;
    public static final w_2 d = w_2.BodySmall;
}
