/*
 * Empty marker interface that adds nothing beyond what PlayerStateSyncer declares.
 */
package app.reflect;

public interface KTypeMarker extends PlayerStateSyncer
{

}
