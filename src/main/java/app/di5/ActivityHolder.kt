package app.di5

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.contracts.LifecycleContract
import app.lifecycle.LifecycleSink
import app.navigation.ActivityProvider
import app.platform.LifecycleSource

/** Handed to the services that need the screen in front (RateReviewLauncher casts it to ActivityHolder). */
interface LoggerProvider

/**
 * Holds the app's activity: the one last created or resumed, until it is destroyed. It is known from its creation on,
 * so those that start on the app's foreground (the consent's start, MultiCollector case 19) find it.
 */
class ActivityHolder : LoggerProvider, ActivityProvider, Application.ActivityLifecycleCallbacks, LifecycleSink, LifecycleSource,
    LifecycleContract {
    private var activity: Activity? = null

    override fun getActivity(): Activity? = activity

    fun currentActivity(): Activity? = activity

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.activity = activity
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }
}
