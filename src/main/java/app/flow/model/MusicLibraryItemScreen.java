/*
 * ScreenKind whose shared INSTANCE is named MUSIC_LIBRARY_ITEM. Any instance of this class equals
 * any other, and the fixed hashCode keeps hashing consistent. It does not equal
 * MusicLibraryScreen.
 */
package app.flow.model;

public final class MusicLibraryItemScreen extends ScreenKind {
    public static final MusicLibraryItemScreen INSTANCE = new MusicLibraryItemScreen("MUSIC_LIBRARY_ITEM");

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof MusicLibraryItemScreen;
        }
        return true;
    }

    public int hashCode() {
        return 1041585179;
    }

    public String toString() {
        return "MusicLibraryItem";
    }

    public MusicLibraryItemScreen(String name) {
        super(name);
    }
}
