/*
 * Marker type for values held in the country-code state flow; Certificate is one such value.
 */
package app.feature;

public interface UiStateMarker extends UiMarker {
}
