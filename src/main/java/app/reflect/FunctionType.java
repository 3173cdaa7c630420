/*
 * Function member that also exposes a type through TypeHolder and adds nothing else.
 */
package app.reflect;

public interface FunctionType extends TypeHolder, FunctionMember
{
}
