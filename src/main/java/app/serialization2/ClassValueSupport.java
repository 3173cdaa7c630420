/*
 * Records once, at class load, whether java.lang.ClassValue can be loaded; any Throwable from the
 * lookup makes AVAILABLE false.
 */
package app.serialization2;

public abstract class ClassValueSupport {

    public static final boolean AVAILABLE;

    static {
        boolean available;
        try {
            Class.forName("java.lang.ClassValue");
            available = true;
        } catch (Throwable unused) {
            available = false;
        }
        AVAILABLE = available;
    }
}
