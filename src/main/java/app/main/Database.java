package app.main;

/**
 * Declares no members, so it constrains implementers in no way.
 */
public interface Database {
}
