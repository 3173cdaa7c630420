/*
 * Sends each navigation event from the view model to a MultiCollector built on the context,
 * suspending until that flow completes.
 */
package app.banner2

import android.content.Context
import explore.MultiCollector

class ContextFlowCollector(
    private val viewModel: MainViewModel,
    private val context: Context,
) {
    suspend fun collect() {
        viewModel.navigationEvents.collect(
            MultiCollector(context, kind = 13),
        )
    }
}
