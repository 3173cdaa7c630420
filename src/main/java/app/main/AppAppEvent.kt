package app.main

/** Where the proof banner check sends the user: a screen key or a banner to open. */
sealed interface AppAppEvent

/** A screen to open, named by its key. */
sealed interface ScreenKey : AppAppEvent

/** The proof-of-creation HTML banner. */
data object GarmeLix : AppAppEvent

/** The default (native) proof banner. */
data object DefaultBanner : AppAppEvent

/** The banner that asks a guest to sign in. */
data object LoginBanner : AppAppEvent
