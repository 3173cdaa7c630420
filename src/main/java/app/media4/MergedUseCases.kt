package app.media4

import app.billing2.ProductCallbacks
import app.billing2.ProductObserver
import app.domain.AccountRepository as AudioFocusRepository
import app.domain.BillingRepository
import app.domain.PremiumRepository
import app.di5.DispatchersProvider
import app.flow.network.NetworkCache
import app.flow.network.NetworkLogger
import app.repository.FirstLaunchMarker

/**
 * The app part of the class R8 merged with media3, Play-billing, preference and Tasks internals (those are
 * MergedLibraryComponents, out of the build): the definitions app/di9/DefinitionFactory 1, 6, 18 and 19 build, which
 * KoinModuleLambdas 2 registers as the NetworkLogger, NetworkCache, ProductObserver and ProductCallbacks they are.
 */
public open class MediaComponentFactory(
  @JvmField public val type: Int,
) : ProductCallbacks, ProductObserver, NetworkCache, NetworkLogger {
  public constructor(
    dispatchersProvider: DispatchersProvider,
    audioFocusRepository: AudioFocusRepository,
  ) : this(24)

  public constructor(
    dispatchersProvider: DispatchersProvider,
    firstLaunchRepository: FirstLaunchMarker,
  ) : this(23)

  public constructor(
    dispatchersProvider: DispatchersProvider,
    premiumRepository: PremiumRepository,
    billingRepository: BillingRepository,
    type: Int,
  ) : this(type)
}
