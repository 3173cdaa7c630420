package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * The start's first step, run in every process before Koin: Firebase's own start-up provider runs
 * only in the main process, while the remote config, analytics and crash reporting that the
 * modules build read FirebaseApp in each process.
 */
object Song {
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
