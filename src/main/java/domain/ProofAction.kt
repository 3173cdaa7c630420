package domain

import org.bridera.beltara.models.music.MusicRequestId

/** What the full-screen player's proof banner leads to (PlayerEventCollector kind 1 acts on it). */
sealed interface ProofAction

/** Signing in comes first (login with the PROOF_FULLSCREEN_PLAYER source). */
data object OpenProofAction : ProofAction

/** The proof banner's paywall (banner_proof_fullscreen_player). */
data object OpenBannerAction : ProofAction

/** The proof creation screen for this track. */
data class OpenTrackAction(val requestId: MusicRequestId) : ProofAction

/** Nothing to open: the proof collector stops. */
data object CancelProofAction : ProofAction
