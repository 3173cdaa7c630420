/*
 * Single route for "MUSIC_LIBRARY", with no placeholder segments.
 */
package app.navigation;

public final class MusicLibraryRoute extends Route {
    public static final MusicLibraryRoute instance = new MusicLibraryRoute("MUSIC_LIBRARY");

    public MusicLibraryRoute(String path) {
        super(path);
    }

    /**
     * Any MusicLibraryRoute equals this one, whatever its path; the fixed hashCode keeps hashed
     * collections consistent with that.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MusicLibraryRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 731204911;
    }

    @Override
    public final String toString() {
        return "MusicLibrary";
    }
}
