package app.navigation

import android.app.Activity

/** The activity in front, or null when none is. */
interface ActivityProvider {
    fun getActivity(): Activity?
}
