/*
 * Turns auth remote manager calls into the app's token, limit and purchase models, returning each
 * as the Result that unwrap yields. The limit calls map the success values into TokensCount-based
 * models. Most calls pass failures through mapRemoteCause, which replaces a RemoteException that
 * has a cause with that cause. Logout skips this step, so its RemoteException stays wrapped.
 */
package app.remote

import kotlin.time.DurationUnit
import org.bridera.beltara.api.managers.IAuthRemoteManager
import org.bridera.beltara.api.request.AuthServerRequest
import org.bridera.beltara.api.request.LoginRequest
import org.bridera.beltara.api.request.LogoutRequest
import org.bridera.beltara.models.ServerPrem
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.TokensData
import org.bridera.beltara.models.TokensFrequencyDay
import org.bridera.beltara.models.TokensLimit
import org.bridera.beltara.models.billing.ProductInfo
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.error.RemoteException
import org.bridera.beltara.models.proof.ProofLimits
import org.bridera.beltara.models.singer.SingerLimits
import org.bridera.beltara.models.voice.VocalLimits

class AuthRepositoryImpl(val authRemoteManager: IAuthRemoteManager) :
    IAuthRepository {

    override suspend fun getLimits() =
        authRemoteManager.limits().unwrap().map {
            it.run {
                // The span from the second timeRange entry to the first is truncated toward zero,
                // so 30 days and 12 hours gives 30. Fewer than two entries make the indexing
                // throw.
                val days =
                    (timeRange[1] - timeRange[0]).toLong(DurationUnit.DAYS).toInt()
                // Token counts are kept apart by source, but the limit uses only the subscription
                // total.
                TokensData(
                    tokensSubs = TokensCount(availableLimits.subscription),
                    tokensInapp = TokensCount(availableLimits.inapp),
                    tokensBonus = TokensCount(availableLimits.bonus),
                    limit = TokensLimit(totalLimits.subscription),
                    frequency = TokensFrequencyDay(days),
                    prem = ServerPrem(isPaid),
                )
            }
        }.mapRemoteCause()

    /**
     * On success, the unwrapped login result is returned unchanged.
     */
    override suspend fun login(idToken: String) =
        authRemoteManager.login(LoginRequest(idToken)).unwrap().mapRemoteCause()

    override suspend fun logout(idToken: String) =
        authRemoteManager.logout(LogoutRequest(idToken)).unwrap().let { result ->
            val error = result.exceptionOrNull()
            // Only a RemoteException is re-wrapped as a failure; any other failure, and success,
            // is returned as is.
            if (error is RemoteException) Result.failure(error) else result
        }

    override suspend fun getProofLimits() =
        authRemoteManager.proofLimits().unwrap().map {
            it.run {
                ProofLimits(
                    TokensCount(total),
                    TokensCount(used),
                    TokensCount(available),
                )
            }
        }.mapRemoteCause()

    override suspend fun getSingerLimits() =
        authRemoteManager.singerLimits().unwrap().map {
            it.run {
                SingerLimits(
                    TokensCount(total),
                    TokensCount(used),
                    TokensCount(available),
                )
            }
        }.mapRemoteCause()

    override suspend fun purchase(purchaseInfo: PurchaseInfo) =
        authRemoteManager.subscriptions(
            AuthServerRequest(
                purchaseType = when (purchaseInfo.productInfo.type) {
                    // The when is an expression without an else, so a new ProductInfo.Type value
                    // won't compile until it is mapped here.
                    ProductInfo.Type.SUBSCRIPTION -> AuthServerRequest.PurchaseType.SUBSCRIPTION
                    ProductInfo.Type.INAPP -> AuthServerRequest.PurchaseType.IN_APP
                },
                orderId = purchaseInfo.orderId,
                purchaseToken = purchaseInfo.purchaseToken,
                productId = purchaseInfo.productId,
            )
        ).unwrap().mapRemoteCause()

    override suspend fun getVocalLimits() =
        authRemoteManager.vocalLimits().unwrap().map {
            it.run {
                VocalLimits(
                    TokensCount(total),
                    TokensCount(used),
                    TokensCount(available),
                )
            }
        }.mapRemoteCause()

    // A RemoteException that wraps another error is replaced by its cause.
    private fun <T> Result<T>.mapRemoteCause(): Result<T> {
        val error = exceptionOrNull() ?: return this
        val cause = error.cause
        // A RemoteException wrapping an IOException becomes a failure of that IOException; a
        // RemoteException with a null cause, or any other exception, is left unchanged.
        return if (error is RemoteException && cause != null) Result.failure(cause) else this
    }
}
