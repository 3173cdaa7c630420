/*
 * Declares a writer that opens records or nested writers by descriptor, selects a field with
 * setField, and stores typed values or objects written through a serializer.
 */
package app.storage;

import app.modules.FeatureCallback;

import app.descriptor.Descriptor;

import app.serialization.ValueSerializer;

public interface RecordWriter {
    FeatureCallback getSchema();

    RecordVisitor beginRecord(Descriptor name);
    RecordWriter nested(Descriptor desc);

    void reset();
    void setField(Descriptor desc, int index);

    /**
     * Unlike setField and the reader's getters, the typed setters take no descriptor or index.
     */
    void setBoolean(boolean value);
    void setByte(byte value);
    void setShort(short value);
    void setChar(char value);
    void setInt(int value);
    void setLong(long value);
    void setFloat(float value);
    void setDouble(double value);
    void setString(String value);

    void setObject(ValueSerializer serializer, Object value);
}
