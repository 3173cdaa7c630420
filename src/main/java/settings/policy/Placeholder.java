/*
 * Holds one shared Placeholder instance, created once at class load.
 */
package settings.policy;

public final class Placeholder {

    public static final Placeholder instance;

    static {
        instance = new Placeholder();
    }
}
