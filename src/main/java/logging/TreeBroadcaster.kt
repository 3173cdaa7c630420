/*
 * Forwards each logging call to every tree in AppLogger.trees, so one call reaches all registered
 * loggers. It does no formatting or writing itself, because each tree's own emit does that. setTag
 * puts a thread-local tag on each tree, and the next emit of that tree on the same thread uses the
 * tag and then clears it.
 */
package logging

class TreeBroadcaster : Tree() {
    override fun debug(message: String?, vararg args: Any?) {
        for (tree in AppLogger.trees) {
            tree.debug(message, *args)
        }
    }

    override fun errorWithCause(message: String?, t: Throwable?, vararg args: Any?) {
        for (tree in AppLogger.trees) {
            tree.errorWithCause(
                message,
                t,
                *args
            )
        }
    }

    override fun error(message: String?, vararg args: Any?) {
        for (tree in AppLogger.trees) {
            tree.error(message, *args)
        }
    }

    override fun logThrowable(t: Throwable?) {
        for (tree in AppLogger.trees) {
            tree.logThrowable(t)
        }
    }

    override fun info(message: String?, vararg args: Any?) {
        for (tree in AppLogger.trees) {
            tree.info(message, *args)
        }
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?,
    ) {
        // Output goes only through the delegated trees, so calling emit on the broadcaster reaches
        // this and throws.
        throw AssertionError()
    }

    override fun warn(message: String?, vararg args: Any?) {

        for (tree in AppLogger.trees) {
            tree.warn(message, *args)
        }
    }

    fun setTag(tag: String) {

        for (tree in AppLogger.trees) {
            tree.explicitTag.set(tag)
        }
    }
}
