/*
 * Empty abstract base with no members, so it adds no state or behaviour to its subclasses.
 */
package app.serialization2;

public abstract class SerializerBase {

}
