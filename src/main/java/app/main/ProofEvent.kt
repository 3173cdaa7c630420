package app.main

import org.bridera.beltara.models.proof.ProofItem

/** What the proof interactor tells the track screens about a proof being made. */
sealed interface ProofEvent

/** A proof was asked for and is being generated. */
data object ProofRequested : ProofEvent

/** The proof request was turned down (no proof left or offline). */
data object ProofDismissed : ProofEvent

/** The proof was generated. */
data class ProofCreated(val value: ProofItem) : ProofEvent

/** Generating the proof failed. */
data object ProofCancelled : ProofEvent
