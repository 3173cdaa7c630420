package app.domain

/** Whether the user has premium; PremiumManagerImpl implements it. */
interface PremiumRepository {
    fun isPremium(): Boolean
}
