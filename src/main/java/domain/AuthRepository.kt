package domain

import org.bridera.beltara.models.auth.AuthFirebaseResult
import org.bridera.beltara.models.auth.AuthToken

/** Google sign-in as the session manager uses it: the current Firebase token and the sign-in itself. */
interface AuthRepository {
    suspend fun fetchAuthToken(): AuthToken?

    suspend fun signIn(): AuthFirebaseResult

    /** Firebase forgets the signed-in user. */
    suspend fun signOut()
}
