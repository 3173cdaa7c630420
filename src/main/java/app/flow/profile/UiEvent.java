/*
 * Marker interface; StateObserver casts its state value to this type before checking the concrete
 * kind.
 */
package app.flow.profile;

public interface UiEvent { }
