/*
 * Tab named SETTINGS with the home_tab_settings title and ic_gear icon, shared through INSTANCE.
 */
package app.flow.profile;

import org.bridera.beltara.R;

public final class SettingsTab extends Tab {

     public static final SettingsTab INSTANCE = new SettingsTab("SETTINGS", R.string.home_tab_settings, R.drawable.ic_gear);

     public SettingsTab(String name, int titleRes, int iconRes) {
        super(name, titleRes, iconRes);
	}

    /**
     * Equality goes by type only, so any two SettingsTab objects are equal whatever their name or
     * resources; the constant hashCode agrees with that.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1738241870;
    }

    @Override
    public final String toString() {
        return "Settings";
    }
}
