package providers

/** The OAuth client id of the app's server, which the Google ID token is issued for. */
fun interface ServerClientIdProvider {
    operator fun invoke(): String
}
