package app.main

import app.platform.AppContext
import app.repository.PremiumManagerImpl
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.bridera.beltara.models.billing.PremiumState

class PremiumStatusChecker(
  dispatchersProvider: AppContext,
  private val premiumRepository: PremiumManagerImpl
) : PremiumStatusProvider, PremiumInteractor {
  val premiumState = premiumRepository.premiumState

  /**
   * flowOn runs the mapping upstream on the io dispatcher. Collectors keep their own
   * context.
   */
  val isPremiumFlow = premiumState.map { it is PremiumState.Premium }
    .flowOn(dispatchersProvider.io)

  /**
   * Returns one reading. Use isPremiumFlow to follow changes.
   */
  override fun checkPremium(): Boolean = premiumRepository.isPremium()
}
