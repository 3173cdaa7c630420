/*
 * Function member that also exposes a type and declares no members of its own.
 */
package app.reflect;

public interface TypeDescriptor extends TypeHolder, FunctionMember
{
}
