package app.audio

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.di5.ConfigProvider
import app.manager.AppStateSource
import app.manager.StateStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.bridera.beltara.models.AppState

/**
 * Whether the app is in the foreground (at least one activity started) or the background (the last started one
 * stopped); NOT_INITIALIZED until the first activity starts. ServiceDefinitions 21 builds it over the application.
 */
class AppStateProvider(
    application: Application,
    private val configProvider: ConfigProvider,
) : AppStateSource, Application.ActivityLifecycleCallbacks {
    private val state = MutableStateFlow(AppState.NOT_INITIALIZED)
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun getState(): StateStream = state.asStateFlow()

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        state.value = AppState.FOREGROUND
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities = (startedActivities - 1).coerceAtLeast(0)
        if (startedActivities == 0) state.value = AppState.BACKGROUND
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
