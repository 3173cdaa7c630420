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

/** Holds the activity in front: the one last resumed, until it pauses. */
class ActivityHolder : LoggerProvider, ActivityProvider, Application.ActivityLifecycleCallbacks, LifecycleSink, LifecycleSource,
    LifecycleContract {
    private var activity: Activity? = null

    override fun getActivity(): Activity? = activity

    fun currentActivity(): Activity? = activity

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
