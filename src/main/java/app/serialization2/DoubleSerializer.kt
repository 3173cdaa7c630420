/*
 * Reads and writes a Double as a single primitive value named kotlin.Double, passing each value
 * straight through the decoder or encoder.
 */
package app.serialization2

import Ub.b_2
import Wb.f_2
import Wb.h_2
import Xb.c_2
import Xb.d_2
import Yb.q0_2

internal object DoubleSerializer : b_2<Double> {
    override val descriptor: h_2 = q0_2("kotlin.Double", f_2.e)

    override fun deserialize(decoder: c_2): Double {
        return decoder.D()
    }

    override fun serialize(encoder: d_2, value: Double) {
        encoder.e(value)
    }
}
