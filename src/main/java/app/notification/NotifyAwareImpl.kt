package app.notification

import android.content.Context
import app.control.NotifyAware

/**
 * The context MusicPlayer makes the notification's activity intent with.
 */
class NotifyAwareImpl(val context: Context) : NotifyAware
