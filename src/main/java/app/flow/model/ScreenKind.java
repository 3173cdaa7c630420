/*
 * Base for screen identifiers, holding a final name that is set once at construction.
 */
package app.flow.model;

public abstract class ScreenKind {
    public final String name;

    public ScreenKind(String name) {
        this.name = name;
    }
}
