package app.main;

/**
 * Declares no members; implementers owe nothing to it.
 */
public interface LibraryRepository {
}
