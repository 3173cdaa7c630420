package app.main

import org.bridera.beltara.models.auth.ProfileState

suspend fun ProofInteractor.updateProfileBanner(itemId: String, bannerType: PlayerState) {
    // An active proof skips the premium and profile checks. currentMusicId is cleared only when
    // the creation screen is emitted.
    if (hasActiveProof(itemId)) {
        proofEvents.emit(ProofCreationScreenKey(itemId))
        currentMusicId = null
    } else {
        val isPremium = (premiumInteractor as PremiumInteractorImpl).checkPremium()
        if (!isPremium) {
            proofEvents.emit(if (bannerType == PlayerState.HTML_BANNER) GarmeLix else DefaultBanner)
        } else {
            val profileState = (profileInteractor as ProfileInteractorImpl).profileState.state.value
            // Premium guests get a banner, and signed-in premium users go to proof creation.
            if (profileState == ProfileState.Guest) {
                proofEvents.emit(if (bannerType == PlayerState.LOGIN) GarmeLix else LoginBanner)
            } else {
                proofEvents.emit(ProofCreationScreenKey(itemId))
                currentMusicId = null
            }
        }
    }
}
