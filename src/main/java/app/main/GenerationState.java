/*
 * Empty abstract base with no members; subclasses add all behaviour.
 */
package app.main;

public abstract class GenerationState {
}
