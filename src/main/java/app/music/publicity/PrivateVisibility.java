/*
 * Singleton Visibility that always reports private. Equality is by type, so any PrivateVisibility
 * equals any other, and the fixed hash keeps that consistent.
 */
package app.music.publicity;

/**
 * The private visibility; all instances are equal.
 */
public final class PrivateVisibility implements Visibility {
    public static final PrivateVisibility INSTANCE = new PrivateVisibility();

    @Override
    public boolean isPrivate() {
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PrivateVisibility);
    }

    @Override
    public int hashCode() {
        return -1875125821;
    }

    @Override
    public String toString() {
        return "Private";
    }
}
