/*
 * ScreenKind whose shared INSTANCE carries the name HTML_BANNER while toString reports GarmeLix,
 * so logs and name-based lookups show different strings. The constant hashCode matches class-based
 * equality.
 */
package app.flow.model;

public final class GarmeLixScreen extends ScreenKind {
    public static final GarmeLixScreen INSTANCE = new GarmeLixScreen("HTML_BANNER");

    /**
     * Every GarmeLixScreen instance compares equal, not only the shared INSTANCE.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof GarmeLixScreen;
        }
        return true;
    }

    public int hashCode() {
        return 543142217;
    }

    public String toString() {
        return "GarmeLix";
    }

    public GarmeLixScreen(String name) {
        super(name);
    }
}
