/*
 * Abstract root of the node types, declared serializable through NodeSerializer. A static
 * NodeCompanion gives access to that serializer.
 */
package app.serial;

import serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable(with = NodeSerializer.class)
public abstract class Node {

    @NotNull
    public static final NodeCompanion Companion = new NodeCompanion();
}
