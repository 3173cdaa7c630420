package app.banner2

import android.os.Looper
import app.di5.DispatchersImpl
import app.feedback.AlternateEffect
import app.main.EventHub
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The error events any screen sends through EventHub raise the main view model's sheets. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelSheetsTest {

    /** A dependency this path never calls. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            error("${T::class.simpleName}.${method.name} is not used here")
        } as T

    private fun send(block: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch { block() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun errorEventsRaiseTheSheetsAndKeepTheRetryAction() {
        val hub = EventHub(DispatchersImpl())
        val viewModel = MainViewModel(
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), hub,
            unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
        )
        shadowOf(Looper.getMainLooper()).idle()

        send { hub.runEvents() }
        assertEquals(AlternateEffect, viewModel.pendingState.value)

        var retried = false
        send { hub.emitAction { retried = true } }
        assertEquals(AlternateEffect, viewModel.toastState.value)
        viewModel.onDismissCallback!!.invoke()
        assertTrue(retried)

        send { hub.runBlock() }
        assertEquals(AlternateEffect, viewModel.dismissState.value)
    }
}
