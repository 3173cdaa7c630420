package app.di11

import analytics.AmplitudeAnalytics
import analytics.FirebaseTracker
import analytics2.Analytics
import analytics2.ErrorReporter
import analytics2.MainTrackerAnalytics
import app.analytics.QonversionAnalytics
import app.analytics.events.LibraryEvents
import app.analytics.events.TextEvents
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The analytics definitions of KoinModuleLambdas 16 and 17, one case an index: 0 the Amplitude
 * tracker, 1 the Qonversion user indexer, 2 the Firebase tracker, 3 the Analytics every event class
 * tracks through (the Amplitude and Firebase trackers), 4 the error
 * reporter, 5 the library events (ConfigStore), 6 the text events (TextLogger).
 */
class ServiceFactory(private val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, holder: ParametersHolder): Any = when (index) {
        0 -> AmplitudeAnalytics(scope.get(), scope.get(), scope.get(), scope.get())
        1 -> QonversionAnalytics()
        2 -> FirebaseTracker(scope.androidContext())
        3 -> {
            val amplitude: AmplitudeAnalytics = scope.get()
            MainTrackerAnalytics(listOf(amplitude, scope.get<FirebaseTracker>()), emptyList())
        }
        4 -> ErrorReporter(scope.get<Analytics>())
        5 -> LibraryEvents(scope.get<Analytics>())
        else -> TextEvents(scope.get<Analytics>())
    }
}
