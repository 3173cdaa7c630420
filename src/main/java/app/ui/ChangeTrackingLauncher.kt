/*
 * Starts pointer filtering on the stored input scope with a fresh owner id of -1, so each launch
 * begins with no owning pointer.
 */
package app.ui

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ChangeTrackingLauncher(
    private val source: PointerInputScope,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val lastId = Ref.LongRef().apply { element = -1L }
        ChangeTrackingCollector(lastId)(source)
    }
}
