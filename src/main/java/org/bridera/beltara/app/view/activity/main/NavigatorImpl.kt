package org.bridera.beltara.app.view.activity.main

import android.app.Activity

/**
 * MainActivity's system-bar navigator, built lazily for the activity: the task runtime.dispatch.DispatchRunnable
 * kind 14 (posted by explore.MultiCollector case 12) sets the theme's SystemBarsStyle on its activity's window.
 */
class NavigatorImpl(val activity: Activity)
