package app.di10

import analytics.AmplitudeAnalytics
import analytics2.Analytics
import app.analytics.events.AnalyticsHub
import app.analytics.events.BannerEvents
import app.analytics.events.BottomSheetEvents
import app.analytics.events.ConsentFormEvents
import app.analytics.events.LoginEvents
import app.analytics.events.MiscEvents
import app.analytics.events.OnboardingEvents
import app.analytics.events.PlayModeEvents
import app.analytics.events.ProfileEvents
import app.analytics.events.RecordStartEvents
import app.analytics.events.RecordingEvents
import app.analytics.events.ReviewEvents
import app.analytics.events.SettingsEvents
import android.content.ComponentName
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import api.ApiClient
import callbacks.ControllerReadyCallback
import category.CategoryRepository
import com.google.common.util.concurrent.MoreExecutors
import connectivity.ConnectivityMonitor
import datasource.LocalDataSource
import domain.DownloadInteractor
import domain.PlayerInteractor
import domain.SettingsInteractor
import download.DownloadManager
import environment.AppEnvironment
import app.profile.ProfileViewModel
import images.ImageLoader
import tutorial.TutorialViewModel
import app.flow.network.AppLogger
import media.MediaLibrary
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import org.bridera.beltara.player.imp.AndroidMediaSessionService
import app.recording.PlayerWrapper
import app.tagger.AudioTagger
import app.recording2.RecordCreateViewModel
import app.voice.jobs.VoiceRecordViewModel
import googlesignin.GoogleSignInHelper
import app.recording.MusicPlayer
import app.recording.DelegatingMusicPlayer
import app.control.NotifyAware
import app.control.MainFunction
import app.control.MainFunctionInstaller
import repository.SettingsRepository
import repository.UserRepository

/**
 * Definition factories of the app's Koin modules and a few UI callbacks; [id] selects which one runs.
 */
class ModuleDefinition(val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * For definitions, the first argument must be the Koin Scope, and a wrong type fails the cast
     * at once. The second argument is used only by ids 8, 9 and 10.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (id) {
            0 -> {
                val scope = first as Scope
                return ProfileViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }
            1 -> {
                (first as R0.K_2).a0 = true
                // Returns Unit so this branch fits the shared two-argument signature, which must
                // yield a value.
                return Unit
            }
            2 -> {
                return AudioTagger()
            }
            3 -> {
                val scope = first as Scope
                return DownloadManager(
                    scope.get<DownloadInteractor>(),
                    scope.get<SettingsInteractor>(),
                    scope.get<PlayerInteractor>(),
                    scope.get<UserRepository>(),
                    scope.get<ConnectivityMonitor>()
                )
            }
            4 -> {
                val scope = first as Scope
                return TutorialViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }
            5 -> {
                val scope = first as Scope
                val context = scope.androidApplication()
                val connection = PlayerWrapper()
                val sessionToken = SessionToken(context, ComponentName(context, AndroidMediaSessionService::class.java))
                // The controller connects asynchronously. The connection is handed out before the
                // controller exists, and the future tracks readiness.
                val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
                // The future is stored before the listener is added. A listener on an already
                // completed future runs at once on the direct executor, and the field is set by
                // then.
                connection.future = controllerFuture
                // The direct executor runs the callback on whichever thread completes the future,
                // or on this thread if it is already done.
                controllerFuture.addListener(ControllerReadyCallback(connection, 18), MoreExecutors.directExecutor())
                return connection
            }
            6 -> {
                val scope = first as Scope
                val application = scope.androidApplication()
                // Depends on the PlayerWrapper definition resolving from the same
                // scope.
                return MusicPlayer(
                    application,
                    scope.get<PlayerWrapper>(),
                    scope.get<NotifyAware>()
                )
            }
            7 -> {
                val scope = first as Scope
                return DelegatingMusicPlayer(scope.get<MainFunctionInstaller>(), scope.get<MainFunction>())
            }
            8 -> {
                val holder = second as q0.e_2
                val registries = holder.b
                val keys = registries.b
                val values = registries.c
                val metadata = registries.a
                // With fewer than two metadata words, lastIndex is negative and nothing is walked.
                // The last word is never read.
                val lastIndex = metadata.size - 2
                // This map is changed in place and also returned, so callers see the same
                // instance.
                val savedStates = holder.a
                // Walks the hash map's control bytes; a byte below 0x80 marks a slot in use.
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A word is skipped only when every byte has its top bit set and its
                        // lowest bit clear. An in-use byte is below 0x80, so such a word holds no
                        // used slot.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Evaluates to 7 on the word at lastIndex and 8 on every earlier word.
                            // The sign bit of the inverted difference is set only while i is below
                            // lastIndex.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 0x80L) {
                                    // Each word covers eight slots, so byte j of word i maps to
                                    // slot i * 8 + j. For example, word 2, byte 3 is slot 19.
                                    val index = (i shl 3) + j
                                    val key = keys[index]
                                    val saved = (values[index] as q0.g_2).b()
                                    // An empty result drops the key, so no stale or empty entry
                                    // stays in the shared map.
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates.put(key, saved)
                                    }
                                }
                                // Moves the next control byte into the low eight bits for the
                                // check above.
                                slot = slot shr 8
                            }
                            // A short count means the word at lastIndex has just been handled, and
                            // this ends the walk.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // Returns null rather than an empty map when nothing is left to save.
                return if (savedStates.isNotEmpty()) savedStates else null
            }
            9 -> {
                // Hands back the second argument unchanged and ignores the first.
                return second
            }
            10 -> {
                val scope = first as Scope
                val args = second as ParametersHolder
                // The track id must be passed as a definition parameter. If no String is present,
                // Koin's parameter exception is thrown instead of building a model with no id.
                val trackId = args.getOrNull<String>(String::class)
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                return RecordCreateViewModel(
                    trackId,
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }
            11 -> {
                val scope = first as Scope
                return VoiceRecordViewModel(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get()
                )
            }
            12 -> {
                val scope = first as Scope
                return GoogleSignInHelper(scope.get(), scope.get())
            }
            13 -> {
                return AppLogger()
            }
            14 -> {
                val scope = first as Scope
                return LoginEvents(scope.get<Analytics>())
            }
            15 -> {
                val scope = first as Scope
                return ProfileEvents(scope.get<Analytics>())
            }
            16 -> {
                val scope = first as Scope
                return ReviewEvents(scope.get<Analytics>())
            }
            17 -> {
                val scope = first as Scope
                return RecordingEvents(scope.get<Analytics>())
            }
            18 -> {
                val scope = first as Scope
                return ConsentFormEvents(scope.get<Analytics>())
            }
            19 -> {
                val scope = first as Scope
                return RecordStartEvents(scope.get<Analytics>())
            }
            20 -> {
                val scope = first as Scope
                return MiscEvents(scope.get<Analytics>())
            }
            21 -> {
                val scope = first as Scope
                // Builds the same repository type as id 23, differing only in the integer
                // argument. Keep the two ids distinct.
                return CategoryRepository(scope.get<LocalDataSource>(), 7)
            }
            22 -> {
                val scope = first as Scope
                val context = scope.androidContext()
                return AnalyticsHub(context, scope.get<Analytics>(), scope.get<AmplitudeAnalytics>())
            }
            23 -> {
                val scope = first as Scope
                return CategoryRepository(scope.get<LocalDataSource>(), 6)
            }
            24 -> {
                val scope = first as Scope
                val application = scope.androidApplication()
                return MediaLibrary(
                    application,
                    scope.get<AppEnvironment>(),
                    scope.get<ImageLoader>(),
                    scope.get<ApiClient>()
                )
            }
            25 -> {
                val scope = first as Scope
                return BannerEvents(scope.get<Analytics>())
            }
            26 -> {
                val scope = first as Scope
                return BottomSheetEvents(scope.get<Analytics>())
            }
            27 -> {
                val scope = first as Scope
                return OnboardingEvents(scope.get<Analytics>())
            }
            28 -> {
                val scope = first as Scope
                return SettingsEvents(scope.get<Analytics>())
            }
            else -> {
                // Every id outside 0 to 28, including a negative one, falls through to this
                // branch.
                val scope = first as Scope
                return PlayModeEvents(scope.get<Analytics>())
            }
        }
    }
}
