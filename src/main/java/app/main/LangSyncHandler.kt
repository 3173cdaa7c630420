/*
 * Lifecycle observer that holds the dispatchers, GDPR, permission and language repository
 * dependencies used by language syncing helpers such as UserLangSaver.
 */
package app.main

import androidx.lifecycle.LifecycleObserver
import app.di5.DispatchersProvider
import app.repository.LangRepository
import app.state.AnalyticUserPropertiesInteractor

class LangSyncHandler(
    val dispatchersProvider: DispatchersProvider,
    val gdprInteractor: GDPRInteractor,
    userPropertiesInteractor: AnalyticUserPropertiesInteractor,
    val permissionInteractor: PermissionInteractor,
    val langRepository: LangRepository
) : LifecycleObserver
