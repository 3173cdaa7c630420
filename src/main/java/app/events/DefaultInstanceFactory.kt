/*
 * Supplies a new LogcatLogger each time it is invoked.
 */
package app.events

import app.support.LogcatLogger

class DefaultInstanceFactory : () -> LogcatLogger {
    override operator fun invoke(): LogcatLogger = LogcatLogger()
}
