/*
 * Reacts to the system boot broadcast by running the injected BootInteractor's bootCompleted in
 * that interactor's own coroutine scope, and ignores any other action.
 */
package org.cyridex.beltara.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import interactors.BootInteractor
import interactors.bootCompleted
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppBootReceiver : BroadcastReceiver(), KoinComponent {
    private val bootInteractorLazy: Lazy<BootInteractor> = inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val bootInteractor = bootInteractorLazy.value
            // onReceive returns right after launch, so the work runs in the interactor's scope
            // without blocking the receiver.
            bootInteractor.scope.launch {
                bootInteractor.bootCompleted()
            }
        }
    }
}
