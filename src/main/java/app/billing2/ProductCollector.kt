package app.billing2

/** The proof view model's purchase collector use case (app.billing.CollectPurchaseSomeProduct) as the DI hands it; the view model only holds it. */
interface ProductCollector
