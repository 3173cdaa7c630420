/*
 * An empty final class with no fields, constructors or methods declared.
 */
package app.repository;

public final class SheetState {
}
