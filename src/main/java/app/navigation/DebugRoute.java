package app.navigation;

public final class DebugRoute extends Route {
    public static final DebugRoute instance = new DebugRoute("DEBUG");

    public DebugRoute(String path) {
        super(path);
    }

    /**
     * Type-only equality: all DebugRoute objects are equal and return the same hash code.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DebugRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1881987201;
    }

    @Override
    public final String toString() {
        return "Debug";
    }
}
