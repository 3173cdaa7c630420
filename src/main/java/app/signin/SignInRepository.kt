package app.signin

import providers.ServerClientIdProvider

/**
 * The server client id that GoogleSignInHelper asks Google's ID tokens for (KoinModuleLambdas 15 registers it beside
 * the helper). The app's own OAuth client id is not in the tree (no google-services values), so this build names its
 * own; the Firebase Authentication stand-in takes any Google ID token.
 */
class SignInRepository : ServerClientIdProvider {
    override fun invoke(): String = "beltara.apps.googleusercontent.com"
}
