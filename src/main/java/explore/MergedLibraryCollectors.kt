@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package explore

import O8.K_2
import O8.d0_2
import O8.j0_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Library collectors that R8 merged into MultiCollector (split from it), chosen by [kind]: 6 firebase-sessions'
 * session collector (its SharedSessionRepositoryImpl, firebase-sessions 3.x), 7 Compose's motion duration scale,
 * 28 DataStore's cache refresh (both reach private or internal library members). No program file builds them.
 */
class MergedLibraryCollectors(val target: Any?, val kind: Int = 6) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (kind) {
      7 -> (target as androidx.compose.ui.platform.MotionDurationScaleImpl).run {
        scaleFactor = (value as Number).toFloat()
      }
      28 -> with(target as androidx.datastore.core.DataStoreImpl<*>) {
        value as Unit
        if (inMemoryCache.currentState !is androidx.datastore.core.Final) readDataAndUpdateCache(true)
      }
      else -> with(target as j0_2) {
        val state = value as K_2
        h = state
        // The flag is cleared before c() runs, so c() runs once per time it is set.
        if (j) {
          j = false
          c()
        }
        a(state.a.a, d0_2.GENERAL)
      }
    }
  }
}
