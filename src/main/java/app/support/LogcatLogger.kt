/*
 * Writes log messages to Android logcat under one fixed tag, filtering them by a mutable level
 * that starts at INFO.
 */
package app.support

import android.util.Log

import app.logging.LogLevel
import app.logging.Logger

internal object LogcatLogger : Logger {
    /**
     * Each method writes only when level compares at or below that method's own level, so changing
     * level decides which of the four calls reach logcat.
     */
    override var level: LogLevel = LogLevel.INFO

    override fun info(message: String) {
        if (level <= LogLevel.INFO) {
            Log.i("Amplitude", message)
        }
    }

    override fun debug(message: String) {
        if (level <= LogLevel.DEBUG) {
            Log.d("Amplitude", message)
        }
    }

    override fun error(message: String) {
        if (level <= LogLevel.ERROR) {
            Log.e("Amplitude", message)
        }
    }

    override fun warn(message: String) {
        if (level <= LogLevel.WARN) {
            Log.w("Amplitude", message)
        }
    }
}
