/*
 * Contract for a named declaration that can test whether a value is its instance.
 */
package app.reflect;

public interface Declaration extends DeclarationContainer, PlayerStateSyncer, AppStateRepository
{
    String qualifiedName();

    String simpleName();

    @Override
    int hashCode();

    boolean isInstance(Object value);
}
