package app.remote

import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {

    @Test
    fun readsTheBundledDefaults() {
        // An app left by an earlier test holds that test's files dir, where the defaults could not be stored.
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
        FirebaseApp.initializeApp(
            RuntimeEnvironment.getApplication(),
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build(),
        )
        val manager = RemoteConfigManager(Json)
        // The defaults are applied in the background; nothing here fetches or listens for updates.
        val deadline = System.currentTimeMillis() + 5_000
        while (manager.remoteConfig.getString("andr_voice_text").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertTrue(manager.remoteConfig.getString("andr_voice_text").contains("\"en\""))
        assertEquals(1, manager.getInt("andr_onb_prod"))
    }
}
