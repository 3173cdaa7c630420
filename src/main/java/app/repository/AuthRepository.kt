/*
 * Passes each auth, limits and purchase call straight to authRemoteDataSource and returns its
 * Result unchanged; nothing here caches, maps or retries.
 */
package app.repository

import app.data.AuthLocalSource
import app.remote.IAuthRepository
import org.bridera.beltara.models.TokensData
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.proof.ProofLimits
import org.bridera.beltara.models.singer.SingerLimits
import org.bridera.beltara.models.voice.VocalLimits

class AuthRepository(
    val authLocalDataSource: AuthLocalSource,
    val authRemoteDataSource: IAuthRepository,
) {
    /**
     * The session result is the TokensData returned by getLimits.
     */
    suspend fun fetchSession(): Result<TokensData> = authRemoteDataSource.getLimits()

    suspend fun signInWithToken(idToken: String): Result<Unit> = authRemoteDataSource.login(idToken)

    suspend fun logout(idToken: String): Result<Unit> = authRemoteDataSource.logout(idToken)

    /**
     * Yields vocal limits, taken from getVocalLimits.
     */
    suspend fun refreshSession(): Result<VocalLimits> = authRemoteDataSource.getVocalLimits()

    suspend fun getProofLimits(): Result<ProofLimits> = authRemoteDataSource.getProofLimits()

    /**
     * The purchase is sent as given; a success carries no data.
     */
    suspend fun syncPurchase(purchaseInfo: PurchaseInfo): Result<Unit> = authRemoteDataSource.purchase(purchaseInfo)

    /**
     * Yields singer limits, taken from getSingerLimits.
     */
    suspend fun restoreSession(): Result<SingerLimits> = authRemoteDataSource.getSingerLimits()
}
