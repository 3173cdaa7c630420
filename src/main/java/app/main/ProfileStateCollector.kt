/*
 * Turns each emitted profile state into a login-state user property for analytics. A signed-in
 * profile maps straight to active login. A guest is told apart by the account-deleted flag and the
 * stored profile value, and some states leave the property unchanged.
 */
package app.main

import app.analytics.LoginState
import app.flow.prefs.CoroutineInvoker
import app.flow.prefs.UsernameFetcher
import kotlinx.coroutines.flow.FlowCollector
import org.bridera.beltara.models.auth.ProfileState

class ProfileStateCollector(private val owner: AppDependencies) : FlowCollector<ProfileState> {
    override suspend fun emit(value: ProfileState) {
        applyProfileState(value)
    }

    suspend fun applyProfileState(profileState: ProfileState) {
        // A non-guest, non-profile state, or a guest with a negative profile value, returns early
        // and sets nothing.
        val nextState = when (profileState) {
            is ProfileState.Profile -> LoginState.LOGIN_ACTIVE
            ProfileState.Guest -> when {
                // The deleted flag is checked first, so a deleted account wins over any profile
                // value.
                readAccountDeleted() -> LoginState.ACCOUNT_DELETED
                // A profile value of 0 means no login yet, while any value above 0 means a past
                // logout, for example 3 gives LOGGED_OUT.
                owner.profilePrefs.readProfileValue() == 0 -> LoginState.WITHOUT_LOGIN
                owner.profilePrefs.readProfileValue() > 0 -> LoginState.LOGGED_OUT
                else -> return
            }
            else -> return
        }
        val loginState = when (nextState) {
            LoginState.WITHOUT_LOGIN -> "without_login"
            LoginState.LOGIN_ACTIVE -> "login_active"
            LoginState.LOGGED_OUT -> "logged_out"
            LoginState.ACCOUNT_DELETED -> "account_deleted"
        }
        // Every mapped state is written under the same user property key.
        owner.amplitude.setStringUserProperty("login_active", loginState)
    }

    /**
     * Reads the account-deleted flag from the profile prefs data store, giving false when the key
     * is missing.
     */
    private suspend fun readAccountDeleted(): Boolean {
        val profilePrefsDataSource = owner.profilePrefs.profilePrefsDataSource as UsernameFetcher
        return CoroutineInvoker.readValueOrDefault(
            defaultValue = false,
            dataStore = profilePrefsDataSource.dataStore,
            key = UsernameFetcher.accountDeletedKey
        )
    }
}
