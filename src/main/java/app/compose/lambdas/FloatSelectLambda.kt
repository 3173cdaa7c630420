/*
 * Adapts a two-argument call into f_2.u over the captured TransitionValue array: tag 0 passes true
 * and any other tag passes false, with the fraction converted to Float.
 */
package app.compose.lambdas

import com.bumptech.glide.f_2
import kotlin.jvm.internal.Lambda

class FloatSelectLambda(
  val values: Array<TransitionValue>,
  val tag: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
  override fun invoke(
    arg1: Any?,
    arg2: Any?
  ): Any? {
    when (tag) {
      0 -> {
        val target = arg1 as TransitionTarget
        val fraction = (arg2 as Number).toFloat()
        return f_2.u(target, true, values, fraction)
      }

      else -> {
        val target = arg1 as TransitionTarget
        val fraction = (arg2 as Number).toFloat()
        return f_2.u(target, false, values, fraction)
      }
    }
  }
}
