/*
 * Abstract node holding a single value that can be shown as text, declared serializable through
 * PrimitiveSerializer.
 */
package app.serial;

import org.jetbrains.annotations.NotNull;
import serialization.Serializable;

@Serializable(with = PrimitiveSerializer.class)
public abstract class Primitive extends Node {

    @NotNull
    public static final ValueCompanion Companion = new ValueCompanion();

    public abstract String stringValue();

    /**
     * Subclasses that do not override toString print exactly as their stringValue.
     */
    @Override
    public String toString() {
        return stringValue();
    }
}
