package tokens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.flow.message.StringResource
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import org.bridera.beltara.R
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

    /** The tokens balance and whether the premium button shows as an offer (a user without a subscription). */
    val balance = tokensState.map { it.first.value }.stateIn(viewModelScope, SharingStarted.Eagerly, 0)
    val offer = tokensState.map { it.second is SubscriptionState.Unsubscribed }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * The tokens sheet, which the top bar's tokens button and the main screen's show-menu side effect open: the
     * balance and what a song costs; a user without premium is offered premium through its button.
     */
    val tokensBottomSheetVisible = MutableStateFlow(TokensBottomSheetUi(BottomSheetDismissed, TokensInfoUi()))

    fun showMenu() {
        val info = TokensInfoUi(
            tokensText.value,
            StringResource(if (premium.value) R.string.tokens_desc_paid_single else R.string.tokens_desc_free),
            StringResource(R.string.settings_banner_promo_title),
            null,
            !premium.value,
        )
        tokensBottomSheetVisible.value = TokensBottomSheetUi(AlternateEffect, info)
    }

    fun onTokensBtnClicked() = showMenu()

    fun onTokensBottomSheetClosed() {
        tokensBottomSheetVisible.value = tokensBottomSheetVisible.value.copy(bottomSheetStateUi = BottomSheetDismissed)
    }
}
