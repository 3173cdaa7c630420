/*
 * Declares a SubsProductSource built from an application scope, a billing repository and a
 * SettingsRepository, none of which it keeps as properties.
 */
package app.billing2

import dispatchers.ApplicationScope
import app.domain.BillingRepository
import repository.SettingsRepository

class DefaultSubsPurchaseSource(
    dispatchersProvider: ApplicationScope,
    billingRepository: BillingRepository,
    defaultSubsDataRepository: SettingsRepository,
) : SubsProductSource
