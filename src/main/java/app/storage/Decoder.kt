/*
 * Declares the reading side of a serialization format. The primitive decode calls each read a
 * single value, and beginStructure opens a record. decodeSerializableValue hands this decoder to a
 * Deserializer, which then drives those calls.
 */
package app.storage

import app.serialization.Deserializer
import app.serialization.descriptors.Descriptor

interface Decoder {
    fun decodeBoolean(): Boolean
    fun decodeByte(): Byte
    fun decodeChar(): Char
    fun decodeShort(): Short
    fun decodeInt(): Int
    fun decodeLong(): Long
    fun decodeFloat(): Float
    fun decodeDouble(): Double
    fun decodeString(): String
    fun decodeNotNullMark(): Boolean
    
    fun beginStructure(descriptor: Descriptor): RecordReader

    fun decodeElementIndex(descriptor: Descriptor): Int

    fun decodeSerializableValue(deserializer: Deserializer): Any? = deserializer.deserialize(this)

    fun decodeInline(descriptor: Descriptor): Decoder
}
