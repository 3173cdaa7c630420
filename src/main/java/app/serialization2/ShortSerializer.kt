/*
 * Reads and writes a Short as a single primitive value named kotlin.Short, passing each value
 * straight through the decoder or encoder.
 */
package app.serialization2

import Ub.b_2
import Wb.f_2
import Wb.h_2
import Xb.c_2
import Xb.d_2
import Yb.q0_2

internal object ShortSerializer : b_2<Short> {
    override val descriptor: h_2 = q0_2("kotlin.Short", f_2.i)

    override fun deserialize(decoder: c_2): Short {
        return decoder.B()
    }

    override fun serialize(encoder: d_2, value: Short) {
        encoder.f(value)
    }
}
