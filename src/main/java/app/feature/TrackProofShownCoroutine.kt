/*
 * Sends a proof_of_creation_shown analytics event whose state is document or preview. For a
 * preview, the entry point is read from the screen source's ordinal and, when there is one, is
 * sent as the source property. Documents, and previews from the source with ordinal 1, send no
 * source.
 */
package app.feature

import analytics.AmplitudeEvent
import app.analytics.events.ProofEntryPoint
import app.analytics.events.ProofState
import app.analytics.events.ReviewEvents

internal fun trackProofShown(isDocument: Boolean, viewModel: ProofViewModel) {
    val state = if (isDocument) ProofState.DOCUMENT else ProofState.PREVIEW
    // Точка входа определяется по порядковому номеру источника экрана
    val entryPoint = if (!isDocument) {
        // Ordinals 0, 2 and 3 map to entry points, 1 maps to no entry point, and any other ordinal
        // throws.
        when (viewModel.sourceType.ordinal) {
            0 -> ProofEntryPoint.MORE_MENU
            1 -> null
            2 -> ProofEntryPoint.MINI_PLAYER
            3 -> ProofEntryPoint.PLAYER
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        null
    }
    val reviewEvents = viewModel.eventsTracker as ReviewEvents
    // For example, a preview from ordinal 2 gets source mini_player, while a preview from ordinal
    // 1 gets no source.
    val source = if (state == ProofState.PREVIEW && entryPoint != null) {
        when (entryPoint) {
            ProofEntryPoint.MORE_MENU -> "more_menu"
            ProofEntryPoint.MINI_PLAYER -> "mini_player"
            ProofEntryPoint.PLAYER -> "player"
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        null
    }
    val stateName = when (state) {
        ProofState.PREVIEW -> "preview"
        ProofState.DOCUMENT -> "document"
        else -> throw NoWhenBranchMatchedException()
    }
    val event = AmplitudeEvent("proof_of_creation_shown")
    val properties = event.properties
    properties["state"] = stateName
    // The source key is added only when a source was found, so document events carry only the
    // state.
    if (source != null) {
        properties["source"] = source
    }
    reviewEvents.tracker.track(event)
}
