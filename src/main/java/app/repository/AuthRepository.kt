package app.repository

import app.data.AuthLocalSource
import app.remote.LoadListener
import org.bridera.beltara.models.billing.PurchaseInfo

/**
 * Each method forwards one call to authRemoteDataSource and returns its Result unchanged. Nothing
 * here caches, retries or touches authLocalDataSource.
 */
class AuthRepository(
    val authLocalDataSource: AuthLocalSource,
    val authRemoteDataSource: LoadListener,
) {
    suspend fun fetchSession(): Result<RemoteUserLimits> = authRemoteDataSource.getLimits()

    suspend fun signInWithToken(idToken: String): Result<RemoteUserLimits> = authRemoteDataSource.login(idToken)

    suspend fun requestEmailCode(email: String): Result<RemoteRateLimits> = authRemoteDataSource.logout(email)

    suspend fun refreshSession(): Result<RemoteUserLimits> = authRemoteDataSource.getVocalLimits()

    suspend fun signOut(): Result<Unit> = authRemoteDataSource.getProofLimits()

    suspend fun syncPurchase(purchaseInfo: PurchaseInfo): Result<Unit> = authRemoteDataSource.purchase(purchaseInfo)

    suspend fun restoreSession(): Result<RemoteUserLimits> = authRemoteDataSource.getSingerLimits()
}
