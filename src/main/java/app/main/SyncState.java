/*
 * Empty interface, used only as a type by its implementers.
 */
package app.main;

public interface SyncState {
}
