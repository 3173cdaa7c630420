/*
 * Tab named GENERATION with the home_tab_gen title and ic_music_table icon, shared through
 * INSTANCE.
 */
package app.flow.profile;

import org.bridera.beltara.R;

public final class GenerationTab extends Tab {

     public static final GenerationTab INSTANCE = new GenerationTab("GENERATION", R.string.home_tab_gen, R.drawable.ic_music_table);

    public GenerationTab(String name, int titleRes, int iconRes) {
        super(name, titleRes, iconRes);
	}

    /**
     * Equality goes by type only, so any two GenerationTab objects are equal whatever their name
     * or resources; the constant hashCode agrees with that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenerationTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 601460199;
    }

    @Override
    public final String toString() {
        return "Generation";
    }
}
