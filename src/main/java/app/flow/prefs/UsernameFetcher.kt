package app.flow.prefs

import org.bridera.beltara.models.auth.Username

class UsernameFetcher(dataStore: n2.h_2) : CoroutineInvoker(dataStore), ProfilePrefs {
    companion object {
        val accessTokenKey = U7.A0_2.Q("a_t")
        val usernameKey = U7.A0_2.Q("u_n")
        val lastSessionInstanceKey = U7.A0_2.H("l_s_i_c")
        val lastSessionTimeKey = U7.A0_2.H("l_s_t_c")
        val loggedInKey = U7.A0_2.H("l_c")
        val userCustomerCodeKey = U7.A0_2.H("u_c_c")
        val hasAcceptedDisclaimerKey = U7.A0_2.l("h_a_d_e")
    }

    override suspend fun getUsername(): Username {
        // If no username is stored, "Guest" is used as the name.
        val v = readValueOrDefault(
            defaultValue = "Guest",
            dataStore = dataStore as n2.h_2,
            key = usernameKey
        )
        return Username(v)
    }
}
