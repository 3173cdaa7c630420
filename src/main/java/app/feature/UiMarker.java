/*
 * Empty marker interface with no methods, extended by UiStateMarker.
 */
package app.feature;

public interface UiMarker {
}
