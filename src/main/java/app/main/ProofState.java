/*
 * Marker interface declaring nothing; implementers share only the type.
 */
package app.main;

public interface ProofState {
}
