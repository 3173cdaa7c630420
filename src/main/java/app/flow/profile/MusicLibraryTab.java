/*
 * Tab whose identity is its counter: name, title and icon are fixed, and equals, hashCode and
 * toString all use counter alone.
 */
package app.flow.profile;

import org.bridera.beltara.R;

public final class MusicLibraryTab extends Tab {
    public final int counter;

    /**
     * Any int is accepted here, zero and negatives included.
     */
    public MusicLibraryTab(int counter) {
        super("MUSIC_LIBRARY", R.string.create, R.drawable.ic_music_album);
        this.counter = counter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MusicLibraryTab)) {
            return false;
        }
        MusicLibraryTab other = (MusicLibraryTab) obj;
        return this.counter == other.counter;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.counter);
    }

    @Override
    public final String toString() {
        // For example, counter 3 gives Library(counter=3).
        StringBuilder builder = new StringBuilder("Library(counter=");
        return builder.append(this.counter).append(")").toString();
    }
}
