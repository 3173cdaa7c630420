/*
 * Wraps two composable bodies in one Function2, with field0 set by whichever constructor is used.
 * The modifier and measure-policy constructor selects layout, and the entry and holder constructor
 * selects owner provision. Both bodies drop the incoming change flags and the constructors' flags,
 * and compute their own through updateChangedFlags.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import app.compose.runtime.RuntimeHelpers
import app.compose.saveable.StateHolder
import app.navigation.BackStackEntry
import app.navigation.ui.NavigationOwners
import kotlin.jvm.internal.Lambda

class ScreenContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
  val field0: Int
  /**
   * Holds the Modifier or the BackStackEntry depending on the constructor; field3 likewise holds
   * the MeasurePolicy or the StateHolder.
   */
  val field2: Any?
  val field3: Any?
  val field1: ComposableLambda

  constructor(
    entry: BackStackEntry,
    holder: StateHolder,
    content: ComposableLambda,
    flags: Int
  ) : super(2) {
    field0 = 1
    field2 = entry
    field3 = holder
    field1 = content
  }

  constructor(
    modifier: Modifier,
    content: ComposableLambda,
    measurePolicy: MeasurePolicy,
    flags: Int
  ) : super(2) {
    field0 = 0
    field2 = modifier
    field1 = content
    field3 = measurePolicy
  }

  override fun invoke(
    arg1: Any?,
    arg2: Any?
  ): Any? {
    val tag = this.field0
    val composer = arg1 as Composer
    (arg2 as Number).toInt()
    // Any tag other than 0 runs the owner-provision body.
    when (tag) {
      0 -> {
        val changed = RuntimeHelpers.updateChangedFlags(49)
        val content = field1
        val measurePolicy = field3 as MeasurePolicy
        LayoutContent.layout(field2 as Modifier, content, measurePolicy, composer, changed)
        return Unit
      }
      else -> {
        val changed = RuntimeHelpers.updateChangedFlags(385)
        val content = field1
        NavigationOwners.provideOwners(field2 as BackStackEntry, field3 as StateHolder, content, composer, changed)
        return Unit
      }
    }
  }
}
