package app.main

import app.auth.ContentRepository
import app.repository.SwitchingFlow
import app.scope.AppContext
import kotlinx.coroutines.flow.flowOn

class PremiumStatusChecker(
  dispatchersProvider: AppContext,
  private val premiumRepository: ContentRepository
) : PremiumStatusProvider, PremiumInteractor {
  val premiumState = premiumRepository.premiumState

  /**
   * flowOn runs the SwitchingFlow upstream on the io dispatcher. Collectors keep their own
   * context.
   */
  val isPremiumFlow = SwitchingFlow(premiumState, 0)
    .flowOn(dispatchersProvider.io)

  /**
   * Returns one reading. Use isPremiumFlow to follow changes.
   */
  override fun checkPremium(): Boolean = premiumRepository.isPremium()
}
