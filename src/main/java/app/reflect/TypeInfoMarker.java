/*
 * Empty marker interface extending AppStateRepository and declaring no members of its own.
 */
package app.reflect;

public interface TypeInfoMarker extends AppStateRepository
{
}
