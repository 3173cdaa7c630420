/*
 * Declares GenerationMarker, an interface with no methods or constants.
 */
package app.music;

public interface GenerationMarker {}
