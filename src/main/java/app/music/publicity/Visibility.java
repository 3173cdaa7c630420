/*
 * Visibility contract whose one query tells whether a value is private.
 */
package app.music.publicity;

public interface Visibility {
    boolean isPrivate();
}
