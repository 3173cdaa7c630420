package app.main

/** The rate-review interactor as the banner screens are handed it: watches for a rate-review banner to show. */
interface RateReviewHandler {
    fun launchObserver()
}
