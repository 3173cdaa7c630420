package subscription

import org.bridera.beltara.models.billing.SubscriptionState

/** The store subscription as the tokens state carries it (explore.MultiCollector case 27): the billing SubscriptionState. */
typealias SubscriptionInfo = SubscriptionState
