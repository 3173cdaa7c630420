/*
 * Tab named COVER with the home_tab_cover title and ic_cover icon, shared through INSTANCE.
 */
package app.flow.profile;

import org.bridera.beltara.R;

public final class CoverTab extends Tab {

     public static final CoverTab INSTANCE = new CoverTab("COVER", R.string.home_tab_cover, R.drawable.ic_cover);

    public CoverTab(String name, int titleRes, int iconRes) {
        super(name, titleRes, iconRes);
	}

    /**
     * Equality goes by type only, so any two CoverTab objects are equal whatever their name or
     * resources; the constant hashCode agrees with that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoverTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1209035144;
    }

    @Override
    public final String toString() {
        return "Cover";
    }
}
