package app.banner2

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import app.di5.AppPermissionProvider
import app.di5.DispatchersImpl
import app.emit.StateHandlerImpl
import app.flow.prefs.OnboardingPrefs
import app.main.ConsentInteractor
import app.main.EventHub
import app.main.OverlayHidden
import app.main.OverlayShown
import app.repository.FirstLaunchMarker
import app.repository.premiumManager
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.bridera.beltara.models.billing.PremiumState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 24: the start banners are chosen once consent has loaded; the overlay stands until they are settled. */
@RunWith(RobolectricTestRunner::class)
class StartBannerTest {

    private val opened = mutableListOf<String>()

    /** A dependency this path never calls but for the navigator's and banner source's members below. */
    private inline fun <reified T> unused(): T = unused { method, args ->
        when (method.name) {
            "navigate" -> opened += (args!![1] as Map<*, *>)["SN_EVENT_NAME"].toString()
            "closeWhenResumed" -> opened += "close"
            "hasBannerContent" -> return@unused false
            "refreshPopularIfOnline" -> Unit
            else -> error("${method.declaringClass.simpleName}.${method.name} is not used here")
        }
        Unit
    }

    private fun runUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun startBannerOpensOnceThenTheOverlayHides() {
        val context = RuntimeEnvironment.getApplication()
        val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("start_banner") }
        // Onboarding and its tutorial are done; no what's-new banner stands.
        runBlocking { dataStore.edit { it[OnboardingPrefs.sixthFlagKey] = true; it[OnboardingPrefs.eighthFlagKey] = true } }
        // The store stand-in answers unpaid; the state is shared once it has a subscriber.
        val premium = premiumManager(context, dataStore)
        CoroutineScope(Dispatchers.Main).launch { premium.premiumState.collect {} }
        runUntil { premium.premiumState.value != PremiumState.Undefined }
        assertEquals(PremiumState.NoPremium, premium.premiumState.value)
        val consent = ConsentInteractor(
            unused(), unused(), unused(), unused(), premium, unused(), FirstLaunchMarker(OnboardingPrefs(dataStore)),
            unused(), unused(), unused(), StateHandlerImpl(), unused(), AppPermissionProvider(),
        )
        val viewModel = MainViewModel(
            unused(), unused(), unused(), unused(), unused(), unused(), consent, unused(), EventHub(DispatchersImpl()),
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), StateHandlerImpl(),
        )

        assertEquals(OverlayShown, viewModel.overlayState.value)
        consent.loadingState.value = true
        runUntil { consent.startBannerShown }
        assertEquals(listOf("start_banner"), opened)
        assertEquals(OverlayShown, viewModel.overlayState.value)

        // The next emission finds the start banner shown: the closing branch hides the overlay.
        viewModel.bannerState.value = true
        runUntil { viewModel.overlayState.value == OverlayHidden }
        assertEquals(listOf("start_banner", "close"), opened)
        assertEquals(OverlayHidden, viewModel.overlayState.value)
    }
}
