package app.main

/** How the consent collection ended, as ConsentCollector kind 1 takes it: accepted and skipped start AppsFlyer, declined starts nothing. */
sealed interface ConsentResult

object ConsentAccepted : ConsentResult

object ConsentSkipped : ConsentResult

object ConsentDeclined : ConsentResult
