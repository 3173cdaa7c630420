/*
 * Sets a to 4, then b and c copy it in that order.
 */
package app.compose.text;

public abstract class h_2 {
    public static final float a;
    public static final float b;
    public static final float c;

    static {
        a = (float) 4.0;
        b = a;
        c = b;
    }
}
