package app.main

import app.state.AnalyticUserPropertiesInteractor

/**
 * userPropertiesInteractor is only a constructor parameter, not a stored property.
 */
class LangSyncHandler(
    val dispatchersProvider: DispatchersProvider,
    val gdprInteractor: GDPRInteractor,
    userPropertiesInteractor: AnalyticUserPropertiesInteractor,
    val permissionInteractor: PermissionInteractor,
    val langRepository: LangRepository
) : LifecycleObserver
