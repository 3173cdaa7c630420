/*
 * Exposes player states through eventFlow, and postResult returns at once after launching
 * DelayedEmitJob2 in the app scope.
 */
package app.main

import app.platform.ScopesProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ResultEmitter(
  val scopesProvider: ScopesProvider
) : ContactsSource {

  /**
   * With no replay or buffer, collectors that arrive later miss earlier values.
   */
  val eventChannel: MutableSharedFlow<PlayerState> = MutableSharedFlow()
  override val eventFlow: SharedFlow<PlayerState> = eventChannel.asSharedFlow()

  fun postResult(result: PlayerState) {
    scopesProvider.appScope().launch {
      DelayedEmitJob2(this@ResultEmitter, result).run()
    }
  }
}
