/*
 * Dispatches values from several flows to view-model updates, choosing the branch by the index
 * given at construction. Each branch casts the value with as, so the index must match the element
 * type of the flow being collected: 0 Result, 1 InappNotification, 2 MandatoryFlagsState, 3
 * PlaybackCallback, 4 BannerAction, and any other index Mode. A mismatch throws
 * ClassCastException. The branches only write view-model fields or emit into its banner flow, and
 * they keep no state of their own apart from the renew flag held in the view model.
 */
package app.banner2

import app.feedback.AlternateEffect
import app.flow.message.toText
import app.flow.model.SystemBarsStyle
import app.flow.model.SystemBarsStyleColor
import app.main.BannerAction
import app.main.CreatedWithIdEvent
import app.main.MandatoryFlagsState
import app.main.PlaybackCallback
import app.main.PendingRequest
import app.main.RateReviewCoordinator
import app.main.ScreenSpecDefault
import app.main.ShowBannerAction
import app.ui.compose.BannerState
import app.ui.compose.VisibleBannerState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.bridera.beltara.models.notification.InappNotification

class StateFlowCollector(private val viewModel: MainViewModel, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                (value as Result<*>).apply {
                    // isRenewChecked makes this fire once: the first failure shows the banner, and
                    // later failures or any success leave bannerState untouched.
                    if (isFailure && !viewModel.isRenewChecked) {
                        viewModel.bannerState.value = true
                        viewModel.isRenewChecked = true
                    }
                }

                return Unit
            }

            1 -> {
                (value as InappNotification).apply {
                    val event = this@StateFlowCollector.viewModel
                    val bvm = event.banners
                    val transformResult =
                        when (this) {
                            InappNotification.GenerationFailed -> GenerationFailed
                            is InappNotification.TrackCreated -> TrackCreated(msg = previewUrl.toText())
                        }
                    // Being a suspend call, emit holds up the next notification until it returns.
                    bvm.emit(transformResult)
                }

                return Unit
            }

            2 -> {
                (value as MandatoryFlagsState).apply {
                    // All three flags must be true; if any is false the emission is ignored, and
                    // each later emission with all three true repeats both calls.
                    if (isOnboardingCompleted && isOnboardTutorialCompleted && isNotificationPermissionRequested) {
                        val coordinator = viewModel.downloadCallback as RateReviewCoordinator
                        // The rate request runs in the coordinator's own scope, so
                        // checkMandatoryEvents is called without waiting for it.
                        coordinator.scopesProvider.scope().launch {
                            coordinator.requestRateAfterFirstLaunch()
                        }
                        viewModel.checkMandatoryEvents()
                    }
                }

                return Unit
            }

            3 -> {
                (value as PlaybackCallback).apply {
                    val event = this@StateFlowCollector.viewModel
                    // PlaybackCallback values that are neither CreatedWithIdEvent nor
                    // PendingRequest change nothing.
                    if (this is CreatedWithIdEvent) {
                        event.pendingState.value = AlternateEffect
                    } else {
                        if (this is PendingRequest) {
                            // Stores a handler that destructures its argument into index and type
                            // and forwards them to requestAudioPause.
                            event.interactionHandler = { (index, type) ->
                                event.requestAudioPause(index, type)
                            }
                            event.toastState.value = AlternateEffect
                        }
                    }
                }

                return Unit
            }

            4 -> {
                (value as BannerAction).apply {
                    val event = this@StateFlowCollector.viewModel
                    val previewState =
                        when (this) {
                            ScreenSpecDefault -> BannerState.Hidden
                            is ShowBannerAction -> VisibleBannerState(bannerArgs)
                        }
                    event.rateReviewState.value = previewState
                }

                return Unit
            }

            else -> {
                (value as Mode).apply {
                    val event = this@StateFlowCollector.viewModel
                    val them = event.themes
                    // Example: a theme contained in themes gives LIGHT, LIGHT, true; any other
                    // theme gives DARK, DARK, false.
                    val f64Color =
                        if (theme in them) {
                            SystemBarsStyleColor.LIGHT
                        } else {
                            SystemBarsStyleColor.DARK
                        }
                    val binderStyle = f64Color == SystemBarsStyleColor.LIGHT
                    val one =
                        SystemBarsStyle(
                            f64Color,
                            f64Color,
                            binderStyle,
                        )
                    event.themeState.value = one
                }

                return Unit
            }
        }
    }
}
