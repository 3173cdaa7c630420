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
import app.repository.PremiumManagerImpl
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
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

    /** A dependency whose members this path never calls (an interface as a proxy, a class left unbuilt). */
    private inline fun <reified T> unused(): T = if (T::class.java.isInterface) {
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "navigate" -> opened += (args[1] as Map<*, *>)["SN_EVENT_NAME"].toString()
                "closeWhenResumed" -> opened += "close"
                "hasBannerContent" -> return@newProxyInstance false
                "refreshPopularIfOnline" -> Unit
                else -> error("${T::class.simpleName}.${method.name} is not used here")
            }
            Unit
        } as T
    } else {
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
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
        // The store stand-in answers unpaid.
        val premium = unused<PremiumManagerImpl>()
        PremiumManagerImpl::class.java.getDeclaredField("premiumState").apply { isAccessible = true }
            .set(premium, MutableStateFlow(PremiumState.NoPremium))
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
