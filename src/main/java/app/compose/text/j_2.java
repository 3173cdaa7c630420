/*
 * Sets the int a to 0 when the class is first initialized; the same static block also creates ten
 * z.u_2 objects, each from four float arguments.
 */
package app.compose.text;

public abstract class j_2 {
    public static final int a;

    static {
        a = 0;
        new z.u_2(0.2F, 0.0F, 0.0F, 1.0F);
        new z.u_2(0.3F, 0.0F, 0.8F, 0.15F);
        new z.u_2(0.05F, 0.7F, 0.1F, 1.0F);
        new z.u_2(0.4F, 0.0F, 0.2F, 1.0F);
        new z.u_2(0.4F, 0.0F, 1.0F, 1.0F);
        new z.u_2(0.0F, 0.0F, 0.2F, 1.0F);
        new z.u_2(0.0F, 0.0F, 1.0F, 1.0F);
        new z.u_2(0.2F, 0.0F, 0.0F, 1.0F);
        new z.u_2(0.3F, 0.0F, 1.0F, 1.0F);
        new z.u_2(0.0F, 0.0F, 0.0F, 1.0F);
    }
}
