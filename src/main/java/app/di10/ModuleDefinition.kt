/*
 * Builds the objects behind the app's dependency definitions. A single invoke call switches on the
 * id fixed at construction. Most branches construct one object, resolving each constructor
 * argument from the Koin Scope passed as the first argument. Id 9 instead hands back the second
 * argument untouched. Most branches cast the first argument to Scope, so any other value throws
 * ClassCastException before work starts; ids 2, 9 and 13 never read it. Only id 10 reads the
 * second argument as a ParametersHolder. Every call builds afresh, so whether a result is shared
 * depends on how the surrounding module registers the id.
 */
package app.di10

import analytics.AmplitudeAnalytics
import analytics.AppsFlyerTracker
import analytics.TrackerTutorial
import app.di5.LoggerProvider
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
import callbacks.ControllerReadyCallback
import com.google.common.util.concurrent.MoreExecutors
import app.profile.ProfileViewModel
import tutorial.TutorialViewModel
import app.signin.SignInRepository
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

/**
 * Definition factories of the app's Koin modules and a few UI callbacks; [id] selects which one runs.
 */
class ModuleDefinition(val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * For definitions, the first argument must be the Koin Scope, and a wrong type fails the cast
     * at once. The second argument is used only by ids 9 and 10.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // There is no case for unmatched ids. Any id outside the listed ones, such as 1, 3 or 29,
        // lands in the else branch and builds PlayModeEvents, so a new definition needs its own
        // branch here.
        when (id) {
            0 -> {
                val scope = first as Scope
                // Each of the fourteen scope.get() calls infers its type from the matching
                // ProfileViewModel constructor parameter. Reordering or retyping a parameter
                // changes which definition is resolved, and a missing definition makes Koin throw
                // here.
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
            2 -> {
                // Needs no dependencies, so the first argument is never cast and may be anything.
                return AudioTagger()
            }
            4 -> {
                val scope = first as Scope
                // Thirteen arguments, each resolved by the type of the matching TutorialViewModel
                // parameter.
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
                // The wrapper is returned before the controller has connected; callers get it at
                // once while the connection completes in the background.
                val connection = PlayerWrapper()
                // The token names AndroidMediaSessionService inside this application, so the
                // controller binds to that service.
                val sessionToken = SessionToken(context, ComponentName(context, AndroidMediaSessionService::class.java))
                val controllerFuture = MediaController.Builder(context, sessionToken).buildAsync()
                // Assigned before addListener so the wrapper already holds its future whenever the
                // callback runs. With a direct executor, that can be inside addListener itself if
                // the future is already complete.
                connection.future = controllerFuture
                // directExecutor runs the callback on the thread that completes the future, or on
                // the calling thread if it has already completed.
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
                // Both collaborators are resolved by explicit type, so MainFunctionInstaller and
                // MainFunction each need their own definition.
                return DelegatingMusicPlayer(scope.get<MainFunctionInstaller>(), scope.get<MainFunction>())
            }
            9 -> {
                // Whatever was passed second comes back as the result, and the first argument is
                // never read.
                return second
            }
            10 -> {
                val scope = first as Scope
                // The cast fails at once if no ParametersHolder is passed. In the lookup below, a
                // String parameter wins; otherwise the SOURCE_LAUNCH argument of a
                // NavBackStackEntry parameter is used. For example, parameters holding only an
                // entry whose arguments map SOURCE_LAUNCH to "x" give trackId "x". An entry
                // without that key, or with null arguments, ends in the exception.
                val args = second as ParametersHolder
                // The track id must be passed as a definition parameter. If no String is present,
                // Koin's parameter exception is thrown instead of building a model with no id.
                // The screen hands its back stack entry (RecordScreenComposable), whose SOURCE_LAUNCH says what records.
                val trackId = args.getOrNull<String>(String::class)
                    ?: args.getOrNull<androidx.navigation.NavBackStackEntry>(androidx.navigation.NavBackStackEntry::class)?.arguments?.getString("SOURCE_LAUNCH")
                    ?: throw DefinitionParameterException("No value found for type '" + String::class.getFullName() + "'")
                // trackId comes first, followed by twelve dependencies inferred from the
                // constructor's parameter types.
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
                // Seven dependencies, each inferred from the matching VoiceRecordViewModel
                // parameter type.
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
                // Both arguments are inferred from the GoogleSignInHelper constructor's parameter
                // types.
                return GoogleSignInHelper(scope.get(), scope.get())
            }
            13 -> {
                // Built with no dependencies; the first argument is never read.
                return SignInRepository()
            }
            14 -> {
                val scope = first as Scope
                // This and every event class below, except AnalyticsHub and AppsFlyerTracker,
                // takes only the shared Analytics definition, so all of them report through the
                // same instance if Analytics is registered once.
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
                return TrackerTutorial(scope.get<Analytics>())
            }
            22 -> {
                val scope = first as Scope
                val context = scope.androidContext()
                // Uses androidContext where other branches use androidApplication. It needs both
                // the Analytics and AmplitudeAnalytics definitions to resolve.
                return AnalyticsHub(context, scope.get<Analytics>(), scope.get<AmplitudeAnalytics>())
            }
            24 -> {
                val scope = first as Scope
                val application = scope.androidApplication()
                // Takes the Application and the LoggerProvider definition rather than Analytics.
                return AppsFlyerTracker(
                    application,
                    scope.get<LoggerProvider>()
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
                val scope = first as Scope
                // Reached by every unmatched id, so this branch also serves as the default result
                // of invoke.
                return PlayModeEvents(scope.get<Analytics>())
            }
        }
    }
}
