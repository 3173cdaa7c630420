/*
 * Builds eight O.d_2 values by passing a float to O.e_2.a, and keeps one O.b_2 built from 0 in i.
 */
package app.compose.text;

public abstract class o_2 {
    public static final O.d_2 a;
    public static final O.d_2 b;
    public static final O.d_2 c;
    public static final O.d_2 d;
    public static final O.d_2 e;
    public static final O.d_2 f;
    public static final O.d_2 g;
    public static final O.d_2 h;
    public static final O.b_2 i;

    static {
        // The fields are not in size order: a through h receive 48, 28, 32, 4, 16, 20, 12 and 8.
        // Check this mapping before reusing a field.
        float corner48 = (float) 48.0;
        a = O.e_2.a(corner48);
        float corner28 = (float) 28.0;
        b = O.e_2.a(corner28);
        float corner32 = (float) 32.0;
        c = O.e_2.a(corner32);
        float corner0 = (float) 0.0;
        float corner4 = (float) 4.0;
        d = O.e_2.a(corner4);
        float corner16 = (float) 16.0;
        e = O.e_2.a(corner16);
        float corner20 = (float) 20.0;
        f = O.e_2.a(corner20);
        float corner12 = (float) 12.0;
        g = O.e_2.a(corner12);
        float corner8 = (float) 8.0;
        h = O.e_2.a(corner8);
        new O.b_2(corner48);
        new O.b_2(corner28);
        new O.b_2(corner32);
        new O.b_2(corner4);
        new O.b_2(corner16);
        new O.b_2(corner20);
        new O.b_2(corner12);
        // i is the only field built from corner0, and 0 is never passed to O.e_2.a.
        i = new O.b_2(corner0);
        new O.b_2(corner8);
    }
}
