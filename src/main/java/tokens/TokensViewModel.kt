package tokens

import androidx.lifecycle.ViewModel
import app.domain.BillingRepository
import app.flow.message.ButtonIconModel
import app.flow.message.EmptyText
import app.flow.message.TextFactory
import app.main.PremiumStatusChecker
import app.repository.TokenStateRepository
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.TokensCount
import org.bridera.beltara.models.billing.SubscriptionState
import subscription.SubscriptionInfo

/**
 * The tokens shown to the user: the stored balance (what the limits sync saves), the store
 * subscription and the premium flag. explore.MultiCollector case 27 publishes each value of
 * tokensState into tokensText, subscription and premium.
 */
class TokensViewModel(
    tokensRepository: TokenStateRepository,
    billingRepository: BillingRepository,
    premiumInteractor: PremiumStatusChecker,
) : ViewModel() {
    val tokensText = MutableStateFlow<ButtonIconModel>(EmptyText)
    val subscription = AtomicReference<SubscriptionInfo>(SubscriptionState.Undefined)
    val premium = MutableStateFlow(false)

    /** The token sum, the subscription and the premium flag, in the order case 27 reads them. */
    val tokensState: Flow<Triple<TokensCount, SubscriptionInfo, Boolean>> = combine(
        tokensRepository.observeTokens().map { it.sum },
        billingRepository.subscriptionState,
        premiumInteractor.isPremiumFlow,
        ::Triple,
    )

    fun textOf(text: String): ButtonIconModel = TextFactory.fromString(text)

    /** The tokens sheet, which the top bar's tokens button and the main screen's show-menu side effect open. */
    val tokensBottomSheetVisible = MutableStateFlow(false)

    fun showMenu() {
        tokensBottomSheetVisible.value = true
    }

    fun onTokensBtnClicked() = showMenu()

    fun onTokensBottomSheetClosed() {
        tokensBottomSheetVisible.value = false
    }
}
