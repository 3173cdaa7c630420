package app.storage

/** The rate-review repository under the name the DI registers and resolves it by. */
typealias RateReviewStore = app.repository.RateReviewRepository
