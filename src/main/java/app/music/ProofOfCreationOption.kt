package app.music

/** The track menu's proof-of-creation option: none for this track, a proof exists, or none yet. */
sealed interface ProofOfCreationOption

object ProofUnavailable : ProofOfCreationOption

object ProofCreated : ProofOfCreationOption

object ProofNotCreated : ProofOfCreationOption
