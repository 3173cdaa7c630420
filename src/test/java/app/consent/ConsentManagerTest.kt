/*
 * Runs a ConsentManager through two consent-info updates and checks its consentStateFlow after
 * each. The ActivityProvider given to the manager reads a local variable, so the test decides when
 * an activity is available: the first update runs while it returns null, the second while it
 * returns the built activity.
 */
package app.consent

import android.app.Activity
import app.gdpr.ConsentState
import app.navigation.ActivityProvider
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 28: the consent info update over the UMP stand-in, answered through the manager's own listeners. */
@RunWith(RobolectricTestRunner::class)
class ConsentManagerTest {

    @Test
    fun consentUpdateMakesTheManagerReadyOnlyWithAnActivityAndAFailureOnlyEndsLoading() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starts null so the first update sees no activity; it is set just before the second
        // update.
        var current: Activity? = null
        val manager = ConsentManager(activity, object : ActivityProvider {
            override fun getActivity(): Activity? = current
        })
        assertEquals(ConsentState.Loading, manager.consentStateFlow.value)

        val params = ConsentRequestParameters.Builder().build()
        manager.consentInformation.requestConsentInfoUpdate(activity, params, manager.formLoadListener, manager.formShowListener)
        // With the provider returning null, the update alone leaves the state at Loading.
        assertEquals(ConsentState.Loading, manager.consentStateFlow.value)
        // Calling the failure callback directly moves the state from Loading to Failed.
        manager.formShowListener.onConsentInfoUpdateFailure(FormError(1, "offline"))
        assertEquals(ConsentState.Failed, manager.consentStateFlow.value)

        current = activity
        manager.consentInformation.requestConsentInfoUpdate(activity, params, manager.formLoadListener, manager.formShowListener)
        // Once the provider returns the activity, the same request leaves the state at Ready, and
        // it does so directly after the call.
        assertEquals(ConsentState.Ready, manager.consentStateFlow.value)
        // A later failure leaves Ready alone.
        manager.formShowListener.onConsentInfoUpdateFailure(FormError(1, "offline"))
        assertEquals(ConsentState.Ready, manager.consentStateFlow.value)
    }
}
