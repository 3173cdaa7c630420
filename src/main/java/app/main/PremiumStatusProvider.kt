package app.main

/** The premium status as the settings screen follows it (PremiumStatusChecker.isPremiumFlow); declares nothing. */
interface PremiumStatusProvider
