/*
 * Collects floats plus d_2 and n_2 entries where several fields copy earlier ones: d and i resolve
 * to OnSurface, h and t to SurfaceContainerHighest, and q to CornerFull.
 */
package app.compose.text;

public abstract class t_2 {
    public static final d_2 a;
    public static final float b;
    public static final float c;
    public static final d_2 d;
    public static final float e;
    public static final d_2 f;
    public static final float g;
    public static final d_2 h;
    public static final d_2 i;
    public static final n_2 j;
    public static final float k;
    public static final float l;
    public static final d_2 m;
    public static final float n;
    public static final float o;
    public static final float p;
    public static final n_2 q;
    public static final float r;
    public static final float s;
    public static final d_2 t;

    static {
        d_2 surface = d_2.Surface;
        a = d_2.OnSurface;
        b = 0.38F;
        c = 0.12F;
        // Each copy must stay below the assignment it reads, because Java rejects reading a blank
        // static final before it is definitely assigned.
        d = a;
        e = 0.38F;
        f = d_2.SurfaceContainerHighest;
        g = 0.38F;
        h = f;
        i = d;
        j = n_2.CornerFull;
        // From here on the floats are k 28, l 24, n 40, o 32, p 2, r 52 and s 16, with m set to
        // OnPrimaryContainer among them.
        k = (float) 28.0;
        d_2 onPrimaryContainer = d_2.OnPrimaryContainer;
        d_2 primary = d_2.Primary;
        d_2 onPrimary = d_2.OnPrimary;
        l = (float) 24.0;
        m = onPrimaryContainer;
        n = (float) 40.0;
        o = (float) 32.0;
        p = (float) 2.0;
        q = j;
        r = (float) 52.0;
        d_2 outline = d_2.Outline;
        s = (float) 16.0;
        t = h;
    }
}
