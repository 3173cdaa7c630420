package domain

/**
 * Follows the app's foreground state (explore.MultiCollector case 16): in the foreground it starts the session
 * timer and connects the player's controller, in the background it stops and disconnects them.
 */
class AppStateObserver(val sessionTracker: SessionTracker, val playerConnection: PlayerConnection) {
    interface SessionTracker {
        val timer: Timer
    }

    interface Timer {
        fun start()
        fun stop()
    }

    interface PlayerConnection {
        val controller: Controller
    }

    interface Controller {
        fun connect()
        fun disconnect()
    }
}
