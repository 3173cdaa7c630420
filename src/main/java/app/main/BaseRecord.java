package app.main;

/**
 * Abstract base with no members; subclasses inherit no state.
 */
public abstract class BaseRecord {
}
