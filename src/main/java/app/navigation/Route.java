/*
 * Base for navigation routes; each subclass passes its path pattern, which is fixed after
 * construction.
 */
package app.navigation;

public abstract class Route {
    public final String path;

    public Route(String path) {
        this.path = path;
    }
}
