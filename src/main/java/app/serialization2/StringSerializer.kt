/*
 * Reads and writes a String as a single primitive value named kotlin.String. The Duration
 * serializer uses the same descriptor kind for its ISO text.
 */
package app.serialization2

import Ub.b_2
import Wb.f_2
import Wb.h_2
import Xb.c_2
import Xb.d_2
import Yb.q0_2

internal object StringSerializer : b_2<String> {
    override val descriptor: h_2 =
        q0_2("kotlin.String", f_2.j)

    override fun deserialize(decoder: c_2): String {
        return decoder.n()
    }

    override fun serialize(encoder: d_2, value: String) {
        encoder.r(value)
    }
}
