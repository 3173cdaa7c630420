package app.flow.model;

/**
 * The outer graph's home screen, MAIN, which holds the tabs (the tabs report their own screens to the tracker's right
 * state).
 */
public final class HomeScreen extends ScreenKind {
    public static final HomeScreen HOME = new HomeScreen("MAIN");

    /**
     * Compares by class alone, so any HomeScreen equals HOME.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof HomeScreen;
        }
        return true;
    }

    /**
     * A constant hash stays consistent with this class-based equality.
     */
    public int hashCode() {
        return 2255103;
    }

    public String toString() {
        return "Home";
    }

    public HomeScreen(String name) {
        super(name);
    }
}
