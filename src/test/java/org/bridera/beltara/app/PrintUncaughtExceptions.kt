package org.bridera.beltara.app

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM a default uncaught-exception handler that prints. Crashlytics, once a test makes the default
 * FirebaseApp, wraps the JVM's default handler and calls System.exit(1) when there is none, so one background failure
 * would end the whole run. Named as surefire's listener in the pom.
 */
class PrintUncaughtExceptions : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught in ${thread.name}:")
            e.printStackTrace()
        }
    }
}
