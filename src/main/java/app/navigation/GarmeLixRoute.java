/*
 * Route whose path pattern has one placeholder segment, {SN_EVENT_NAME}, after "HTML_BANNER/".
 * Equality is by type only and hashCode is a constant, so the path never affects either.
 */
package app.navigation;

public final class GarmeLixRoute extends Route {
    public static final GarmeLixRoute instance = new GarmeLixRoute("HTML_BANNER/{SN_EVENT_NAME}");

    public GarmeLixRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GarmeLixRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1262859440;
    }

    @Override
    public final String toString() {
        return "GarmeLix";
    }
}
