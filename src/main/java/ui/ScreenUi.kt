package ui

/**
 * A banner the main screen shows over its content (ScreenContent's ViewModelContent holds the
 * latest one, until DelayedResetCoroutine clears it): the in-app notifications that
 * app.banner2.StateFlowCollector case 1 makes of the generation's events into
 * app.banner2.MainViewModel.banners.
 */
interface ScreenUi
