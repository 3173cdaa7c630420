package app.flow.prefs;

/**
 * Marker interface with no members; implementers need to provide nothing.
 */
public interface ConsentListener {}
