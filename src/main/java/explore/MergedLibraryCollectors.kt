package explore

import O8.K_2
import O8.d0_2
import O8.j0_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * firebase-sessions' session collector (its SharedSessionRepositoryImpl, firebase-sessions 3.x) that R8 merged
 * into MultiCollector as case 6 (split from it). No program file builds that kind.
 */
class MergedLibraryCollectors(val target: Any?) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    with(target as j0_2) {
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
