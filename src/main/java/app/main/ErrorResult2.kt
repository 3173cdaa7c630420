/*
 * Error marker that carries an optional reason message, printed as Error.
 */
package app.main

data class ErrorResult2(
    val reasonMessage: String?
) : MusicMarker {
    override fun toString(): String = "Error(reasonMessage=$reasonMessage)"
}
