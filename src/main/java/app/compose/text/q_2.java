/*
 * Collects floats and d_2 entries where several fields copy earlier ones: e and g resolve to
 * OnSurface, i to Primary, and n to 4.
 */
package app.compose.text;

public abstract class q_2 {
    public static final float a;
    public static final d_2 b;
    public static final d_2 c;
    public static final float d;
    public static final d_2 e;
    public static final float f;
    public static final d_2 g;
    public static final float h;
    public static final d_2 i;
    public static final float j;
    public static final float k;
    public static final d_2 l;
    public static final float m;
    public static final float n;

    static {
        a = (float) 6.0;
        n_2 cornerFull = n_2.CornerFull;
        b = d_2.Primary;
        c = d_2.OnSurface;
        d = 0.38F;
        // Each copy reads a field assigned earlier in this block. Java's definite-assignment rule
        // rejects the block if a copy is moved above its source.
        e = c;
        f = 0.38F;
        g = e;
        h = 0.12F;
        d_2 secondaryContainer = d_2.SecondaryContainer;
        i = b;
        j = (float) 44.0;
        k = (float) 4.0;
        l = secondaryContainer;
        m = (float) 16.0;
        n = k;
        w_2 bodySmall = w_2.BodySmall;
    }
}
