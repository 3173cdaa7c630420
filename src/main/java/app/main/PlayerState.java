package app.main;

/**
 * A request result (what the user came back from); any class can implement it.
 */
public interface PlayerState {
    /** Back from an HTML banner. */
    PlayerState HTML_BANNER = new PlayerState() { };
    /** Back from the login screen. */
    PlayerState LOGIN = new PlayerState() { };
}
