/*
 * Route with three placeholder segments after "MUSIC_LIBRARY_ITEM": {SOURCE_DATA}, {SOURCE_LAUNCH}
 * and {MUSIC_REQUEST_ID}. Equality is by type alone, with a constant hashCode to match, so the
 * path is never compared.
 */
package app.navigation;

public final class MusicLibraryItemRoute extends Route {
    public static final MusicLibraryItemRoute instance = new MusicLibraryItemRoute("MUSIC_LIBRARY_ITEM/{SOURCE_DATA}/{SOURCE_LAUNCH}/{MUSIC_REQUEST_ID}");

    public MusicLibraryItemRoute(String path) {
        super(path);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MusicLibraryItemRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1730147102;
    }

    @Override
    public final String toString() {
        return "MusicLibraryItem";
    }
}
