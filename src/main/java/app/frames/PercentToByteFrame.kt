/*
 * Evaluates a frame value in one of two ways, chosen by kind: it either scales another
 * PercentToByteFrame's Float result by 2.55, or it calls a stored function with the frame info.
 */
package app.frames

import app.frameinfo.FrameInfo
import app.value.FrameValue
import kotlin.jvm.functions.Function1

class PercentToByteFrame(@JvmField val source: Any?, @JvmField val kind: Int) : FrameValue(5) {
    override fun evaluate(frameInfo: FrameInfo): Any? {
        when (kind) {
            0 -> {
                // Maps a 0..100 percentage onto the 0..255 byte range.
                val decoded = (source as PercentToByteFrame).evaluate(frameInfo) ?: return null
                val f = decoded as Float
                val value = f.toFloat()
                // For example, 40f gives 102f. If the inner frame yields null, the method returns
                // null before the Float cast.
                val result = value * 2.55f
                return result
            }
            else -> {
                val func = source as Function1<Any?, Any?>
                val result = func.invoke(frameInfo)
                return result
            }
        }
    }
}
