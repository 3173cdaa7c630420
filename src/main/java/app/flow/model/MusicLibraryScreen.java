/*
 * ScreenKind whose shared INSTANCE is named MUSIC_LIBRARY. Equality depends on the exact class, so
 * it never matches MusicLibraryItemScreen, and the constant hashCode agrees with equals.
 */
package app.flow.model;

public final class MusicLibraryScreen extends ScreenKind {
    public static final MusicLibraryScreen INSTANCE = new MusicLibraryScreen("MUSIC_LIBRARY");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof MusicLibraryScreen;
        }
        return true;
    }

    public int hashCode() {
        return 1132009704;
    }

    public String toString() {
        return "MusicLibrary";
    }

    public MusicLibraryScreen(String name) {
        super(name);
    }
}
