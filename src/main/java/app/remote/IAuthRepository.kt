/*
 * Declares the auth server's calls as suspend functions, each answering with a Result; sign-in and
 * sign-out both take the Google ID token and report only success or failure.
 */
package app.remote

import org.bridera.beltara.models.TokensData
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.proof.ProofLimits
import org.bridera.beltara.models.singer.SingerLimits
import org.bridera.beltara.models.voice.VocalLimits

/**
 * Sign-in, the user's limits and purchases on the auth server.
 */
interface IAuthRepository {

    suspend fun getLimits(): Result<TokensData>

    suspend fun login(idToken: String): Result<Unit>

    suspend fun logout(idToken: String): Result<Unit>

    /**
     * Proof, singer and vocal limits are fetched separately, each as its own model.
     */
    suspend fun getProofLimits(): Result<ProofLimits>

    suspend fun getSingerLimits(): Result<SingerLimits>

    suspend fun purchase(purchaseInfo: PurchaseInfo): Result<Unit>

    suspend fun getVocalLimits(): Result<VocalLimits>
}
