/*
 * Marker interface with no members; implementers share only the type.
 */
package app.main;

public interface SearchRepository {
}
