/*
 * Groups d_2 entries and float values. Through a chain of copies, b, d, h and k all end up equal
 * to e_2.a, and i copies e_2.b.
 */
package app.compose.text;

public abstract class f_2 {
    public static final d_2 a = d_2.Primary;
    public static final float b = e_2.a;
    public static final d_2 c = d_2.OnSurface;
    public static final float d = f_2.b;
    public static final float e;
    public static final d_2 f;
    public static final float g;
    public static final float h;
    public static final float i;
    public static final d_2 j;
    public static final float k;

    static {
        e = 0.1F;
        f = d_2.OnSurfaceVariant;
        g = 0.38F;
        // This works because d's field initializer runs before this static block, since Java
        // initializes statics in textual order.
        h = d;
        d_2 onPrimary = d_2.OnPrimary;
        i = e_2.b;
        j = onPrimary;
        k = h;
    }
}
