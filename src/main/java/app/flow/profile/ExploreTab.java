/*
 * Tab named EXPLORE with the home_tab_explore title and ic_vinyl icon, shared through INSTANCE.
 */
package app.flow.profile;

import org.bridera.beltara.R;

public final class ExploreTab extends Tab {

     public static final ExploreTab INSTANCE = new ExploreTab("EXPLORE", R.string.home_tab_explore, R.drawable.ic_vinyl);

    public ExploreTab(String name, int titleRes, int iconRes) {
        super(name, titleRes, iconRes);
        }

    /**
     * Equality goes by type only, so any two ExploreTab objects are equal whatever their name or
     * resources; the constant hashCode agrees with that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExploreTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -26025948;
    }

    @Override
    public final String toString() {
        return "Explore";
    }
}
