/*
 * Declares typed reads of a record's fields, each addressed by a descriptor plus an index,
 * together with size and begin calls and object reads that take a Deserializer and a previous
 * value.
 */
package app.storage;

import app.serialization.Deserializer;

import app.descriptor.Descriptor;

import app.internal.ElementDescriptor;

import app.modules.FeatureCallback;

public interface RecordReader {
    FeatureCallback getSchema();
    /**
     * getValue and the byte, char and short getters take an ElementDescriptor, while the remaining
     * getters take a Descriptor.
     */
    ValueReader getValue(ElementDescriptor name, int index);

    boolean getBoolean(Descriptor name, int index);
    byte getByte(ElementDescriptor name, int index);
    char getChar(ElementDescriptor name, int index);
    short getShort(ElementDescriptor name, int index);
    int getInt(Descriptor name, int index);
    long getLong(Descriptor name, int index);
    float getFloat(Descriptor name, int index);
    double getDouble(Descriptor i, int x);
    String getString(Descriptor desc, int index);

    Object getObject(Descriptor desc, int index, Deserializer serializer, Object old);
    Object getOptionalObject(Descriptor desc, int index, Deserializer serializer, Object old);

    int size(Descriptor desc);

    void begin(Descriptor desc);
}
