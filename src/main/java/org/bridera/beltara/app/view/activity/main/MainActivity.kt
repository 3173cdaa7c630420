/*
 * Hosts the Compose UI and routes launch and re-launch intents. On creation it installs the splash
 * screen, enables edge-to-edge drawing, starts the first-launch and auth-token coroutines, sets
 * MainContent and a lifecycle collector, and then routes the starting intent. onNewIntent routes
 * later intents and onResume starts a sync coroutine. Routing reads either push data or a
 * NotificationType parcelable from the extras, picks a PlayerFlowProducer destination for
 * MainViewModel, and forwards shared plain text; attachBaseContext applies a chosen app language
 * before the base context is attached.
 */
package org.bridera.beltara.app.view.activity.main

import app.di5.AndroidContextProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.banner2.LifecycleStartedCollector
import app.banner2.MainContent
import app.banner2.MainViewModel
import app.banner2.PlayerFlowProducer
import app.banner2.ResumeSyncCoroutine
import app.banner2.SharedTextCoroutine
import c8.ExtensionLoader
import app.main.AppLaunchInitializer
import app.main.AuthTokenRefreshCoroutine
import app.main.FirstLaunchCoroutine
import app.main.LangState
import app.main.LanguageLocaleSync
import app.main.NowSelected
import app.main.ConsentInteractor
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.bridera.beltara.models.notification.FCMMessageType
import org.bridera.beltara.models.notification.NotificationType
import kotlin.LazyThreadSafetyMode

class MainActivity : AppCompatActivity(), KoinComponent {

    private val viewModelLazy: Lazy<MainViewModel> = viewModel()

    private val localeManagerLazy: Lazy<AndroidContextProvider> = inject()

    private val languageSettingsLazy: Lazy<LanguageLocaleSync> = inject()

    /**
     * Built on first access with no locking, so it must only be read from a single thread. It
     * wraps this activity.
     */
    internal val navigatorLazy: Lazy<NavigatorImpl> = lazy(LazyThreadSafetyMode.NONE) {
        NavigatorImpl(this)
    }

    companion object {

        /**
         * These are the two notification types that handleIntent's parcelable branch sends to the
         * library screen.
         */
        val completedNotificationTypes: List<NotificationType> = listOf(
            NotificationType.MUSIC_GENERATION_COMPLETED,
            NotificationType.MUSIC_GENERATION_MODERATION_FAILED,
        )
    }

    /**
     * The context provider receives the raw base context. A language held as NowSelected is
     * applied before super.attachBaseContext; otherwise no language is applied here.
     */
    override fun attachBaseContext(base: Context) {
        val contextProvider = localeManagerLazy.value as AndroidContextProvider
        contextProvider.context = base
        val languageSync = languageSettingsLazy.value
        val currentLanguage: LangState = languageSync.langState.value

        if (currentLanguage is NowSelected) {
            languageSync.localeManager.applyLanguage(currentLanguage.lang)
        }

        super.attachBaseContext(base)
    }

    fun getViewModel(): MainViewModel {
        return viewModelLazy.value
    }

    /**
     * Chooses a destination from the intent extras and always calls navigate, passing NONE for a
     * null intent, missing extras or unknown types. isOnCreate separates a cold start from a new
     * intent delivered to a running activity.
     */
    fun handleIntent(intent: Intent?, isOnCreate: Boolean) {
        if (intent == null) {
            getViewModel().navigate(PlayerFlowProducer.NONE)
            return
        }

        val bundle = intent.extras

        val route = when {
            bundle == null -> PlayerFlowProducer.NONE

            // The push key type is checked before KEY_NOTIFICATION_TYPE, so an intent carrying
            // both is routed by the push type.
            bundle.containsKey("type") -> {
                when (bundle.getString("type")) {
                    FCMMessageType.TRACK_GENERATION_COMPLETED.rawType, FCMMessageType.COVER_GENERATION_COMPLETED.rawType -> {
                        // For example, a TRACK_GENERATION_COMPLETED push that starts the activity
                        // yields LIBRARY, while the same push reaching a running activity yields
                        // LIBRARY_WITH_BACK.
                        if (isOnCreate) {
                            PlayerFlowProducer.LIBRARY
                        } else {
                            PlayerFlowProducer.LIBRARY_WITH_BACK
                        }
                    }
                    // A singer-train push opens COVER here, whereas the local
                    // SINGER_TRAIN_COMPLETED type below opens PLAYER_FULLSCREEN.
                    FCMMessageType.SINGER_TRAIN_COMPLETED.rawType -> PlayerFlowProducer.COVER
                    else -> PlayerFlowProducer.NONE
                }
            }
            bundle.containsKey("KEY_NOTIFICATION_TYPE") -> {
                val parcelable: Parcelable? = try {
                    when {
                        // Read as in the alarm receiver: typed getter from Android 13, untyped
                        // before. A failed read is logged and treated as null, which routes to
                        // NONE.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> bundle.getParcelable(
                            "KEY_NOTIFICATION_TYPE",
                            NotificationType::class.java,
                        )

                        else -> bundle.getParcelable("KEY_NOTIFICATION_TYPE")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val notificationType: NotificationType? = parcelable as NotificationType?

                when (notificationType) {
                    NotificationType.MUSIC_GENERATION_COMPLETED -> {
                        if (isOnCreate) {
                            PlayerFlowProducer.LIBRARY
                        } else {
                            PlayerFlowProducer.LIBRARY_WITH_BACK
                        }
                    }
                    NotificationType.MUSIC_GENERATION_MODERATION_FAILED -> {
                        if (isOnCreate) {
                            PlayerFlowProducer.LIBRARY
                        } else {
                            PlayerFlowProducer.LIBRARY_WITH_BACK
                        }
                    }

                    NotificationType.SINGER_TRAIN_COMPLETED -> PlayerFlowProducer.PLAYER_FULLSCREEN

                    else -> PlayerFlowProducer.NONE
                }
            }

            else -> PlayerFlowProducer.NONE
        }

        getViewModel().navigate(route)

        // Shared plain text is handled only for ACTION_SEND. It goes to SharedTextCoroutine on the
        // view model's scope together with isOnCreate.
        if (intent.action != null && intent.action == Intent.ACTION_SEND) {
            if ("text/plain" == intent.type) {
                intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
                    val viewModel = getViewModel()
                    viewModel.viewModelScope.launch(block = SharedTextCoroutine(viewModel, it, isOnCreate))
                }
            }

            // Because the action is nulled on this same Intent object, a second handleIntent call
            // with it navigates again but does not share the text twice. The action is cleared for
            // any ACTION_SEND, whatever its MIME type.
            intent.action = null // clear intent after handling
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // The SplashScreen library requires installSplashScreen to run before super.onCreate.
        val splashScreenLinker = installSplashScreen()

        super.onCreate(bundle)

        // Content is drawn behind the system bars, so the UI itself has to handle insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        enableEdgeToEdge()

        // apply the layout direction of the current configuration
        window.decorView.layoutDirection = resources.configuration.layoutDirection

        val exitAnimation: ExtensionLoader = ExtensionLoader()
        // The listener controls the splash screen's exit animation.
        splashScreenLinker.setOnExitAnimationListener(exitAnimation)

        (getViewModel() as MainViewModel).let { viewModel ->
            if (bundle == null) {
                val launchInitializer = viewModel.appLaunchInitializer as AppLaunchInitializer
                launchInitializer.scopesProvider.scope().launch(block = FirstLaunchCoroutine(launchInitializer))
            }

            val profile = viewModel.profileInteractor as ConsentInteractor
            profile.scopesProvider.scope().launch(block = AuthTokenRefreshCoroutine(profile))
        }

        setContent {
            MainContent(this)
        }

        // Launched on lifecycleScope, the collector is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = LifecycleStartedCollector(this))

        // Routing runs last, after the view model, content and collector are set up.
        handleIntent(intent, true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Later intents are routed with isOnCreate false, so completion types lead to
        // LIBRARY_WITH_BACK.
        handleIntent(intent, false)
    }

    override fun onResume() {
        super.onResume()

        // refresh state once the screen is back in the foreground
        (getViewModel() as MainViewModel).let { viewModel ->
            viewModel.viewModelScope.launch(block = ResumeSyncCoroutine(viewModel))
        }
    }
}
