/*
 * Hosts the Compose UI and turns launch and new intents into navigation. attachBaseContext stores
 * the context and reapplies a saved language before the activity is built. onCreate installs the
 * splash screen, runs first-launch setup, starts route observation and handles the launching
 * intent. onNewIntent sends later intents through the same handleIntent path. Routes are pushed to
 * MainViewModel with setRoute and consumed by observeRoutes.
 */
package org.cyridex.beltara.app.view.activity.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import interactors.IntentRouter
import interactors.LanguageManager
import interactors.LanguageSelected
import kotlinx.coroutines.launch
import mainscreen.MainRoute
import mainscreen.MainViewModel
import org.cyridex.beltara.models.notification.NotificationType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import providers.ContextHolder

class MainActivity : AppCompatActivity(), KoinComponent {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these two lazies assume their first read happens
     * on a single thread, as it does in the lifecycle callbacks below.
     */
    private val mainViewModelLazy = inject<MainViewModel>(mode = LazyThreadSafetyMode.NONE)
    private val contextHolderLazy = inject<ContextHolder>()
    private val languageManagerLazy = inject<LanguageManager>()
    private val intentRouterLazy = inject<IntentRouter>(mode = LazyThreadSafetyMode.NONE)

    val viewModel: MainViewModel by mainViewModelLazy

    override fun attachBaseContext(base: Context) {
        contextHolderLazy.value.context = base

        languageManagerLazy.value.run {
            // Only a LanguageSelected state carries a language. Any other state ends the run block
            // and leaves the repository untouched.
            val storedLanguage = (selectedLanguage.value as? LanguageSelected)?.lang ?: return@run
            repository.setLanguage(storedLanguage)
        }

        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash screen to be set up
        // correctly.
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.decorView.layoutDirection = resources.configuration.layoutDirection
        }

        splashScreen.setOnExitAnimationListener { splashScreenView -> splashScreenView.remove() }

        with(viewModel) {
            // This is skipped when the activity is recreated with saved state, so language
            // initialization happens once per fresh launch while routeOnCreate runs every time.
            if (savedInstanceState == null) {
                initializer.initializeLanguage()
            }

            mainRouter.routeOnCreate()
        }

        setContent { BeltaRaAppWrapper() }

        // Collection lives in the activity's lifecycleScope and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.observeRoutes(this@MainActivity)
        }

        handleIntent(intent = intent, isFirstRun = true)
    }

    override fun onResume() {
        super.onResume()

        with(viewModel) {
            // The refresh is launched in the view model's scope, so it is tied to the view model
            // rather than to this activity instance.
            viewModelScope.launch { refreshOnResume() }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntent(intent = intent, isFirstRun = false)
    }

    private fun handleIntent(intent: Intent?, isFirstRun: Boolean) {
        val type = intent?.extras?.let { bundle ->
            val parcelable: Parcelable? = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("KEY_NOTIFICATION_TYPE", NotificationType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("KEY_NOTIFICATION_TYPE")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            parcelable as NotificationType?
        }

        if (intent == null) {
            viewModel.setRoute(MainRoute.NONE)
        } else {
            // Example: MUSIC_GENERATION_COMPLETED in the launching intent gives LIBRARY, while the
            // same type arriving through onNewIntent gives LIBRARY_WITH_BACK. MUSIC_PLAYER opens
            // the fullscreen player. A missing extra or any other type gives NONE.
            val route = when (type) {
                null -> MainRoute.NONE
                in MUSIC_NOTIFICATION_TYPES -> {
                    when {
                        isFirstRun -> MainRoute.LIBRARY
                        else -> MainRoute.LIBRARY_WITH_BACK
                    }
                }
                NotificationType.MUSIC_PLAYER -> MainRoute.PLAYER_FULLSCREEN
                else -> MainRoute.NONE
            }
            viewModel.setRoute(route)

            when (intent.action) {
                Intent.ACTION_SEND -> {
                    if ("text/plain" == intent.type) {
                        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { sharedText ->
                            viewModel.sendText(text = sharedText, isFirstRun = isFirstRun)
                        }
                    }
                    // Clearing the action means the same Intent object, if handled again, is not
                    // treated as a second share.
                    intent.action = null
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    private companion object {
        val MUSIC_NOTIFICATION_TYPES = listOf(
            NotificationType.MUSIC_GENERATION_COMPLETED,
            NotificationType.MUSIC_GENERATION_MODERATION_FAILED,
        )
    }
}
