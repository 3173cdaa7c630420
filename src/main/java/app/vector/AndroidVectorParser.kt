/*
 * Reads float attributes for an XML resource parser and records the configuration changes those
 * attributes depend on.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.buffer.FloatBuffer
import app.xml.AttributeChecker

class AndroidVectorParser(
    val parser: XmlResourceParser
) {
    val buffer: FloatBuffer = FloatBuffer().apply { values = FloatArray(64) }
    var config: Int = 0

    /**
     * Returns default when the parser lacks the named attribute, yet merges the array's changing
     * configurations into config either way.
     */
    fun getNamedFloat(array: TypedArray, name: String, index: Int, default: Float): Float {
        val result = if (AttributeChecker.hasAttribute(parser, name)) {
            array.getFloat(index, default)
        } else {
            default
        }
        addConfig(array.changingConfigurations)
        return result
    }

    fun addConfig(value: Int) {
        // The bitwise OR accumulates flags, so adding 1 and then 4 leaves 5, and adding the same
        // flag twice changes nothing.
        config = config or value
    }

    override fun hashCode(): Int = 31 * parser.hashCode() + config.hashCode()

    override fun equals(other: Any?): Boolean {
        return this === other || other is AndroidVectorParser && parser == other.parser && config == other.config
    }

    override fun toString(): String = "AndroidVectorParser(xmlParser=$parser, config=$config)"
}
