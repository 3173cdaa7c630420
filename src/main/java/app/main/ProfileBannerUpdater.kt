/*
 * Chooses what to emit on proofUpdates for a music id. Proof creation is emitted when a proof is
 * active or the user is premium and not a guest; otherwise a premium or login banner is emitted.
 * ProfileBannerUpdater wraps one such check as a job.
 */
package app.main

import org.bridera.beltara.models.auth.ProfileState
import org.bridera.beltara.models.music.MusicRequestId

suspend fun ProofInteractor.updateProfileBanner(itemId: String, bannerType: PlayerState?) {
    if (hasActiveProof(itemId)) {
        proofUpdates.emit(ProofCreationScreenKey(MusicRequestId(itemId)))
        // currentMusicId is cleared only on the two proof-creation paths.
        currentMusicId = null
    } else {
        val isPremium = premiumInteractor.checkPremium()
        if (!isPremium) {
            // If the player already shows the HTML banner, GarmeLix is sent instead of
            // DefaultBanner.
            proofUpdates.emit(if (bannerType == PlayerState.HTML_BANNER) GarmeLix else DefaultBanner)
        } else {
            val profileState = (profileInteractor as ProfileFacade).profileState.value
            if (profileState == ProfileState.Guest) {
                // A guest whose player already shows LOGIN gets GarmeLix; other guests get
                // LoginBanner.
                proofUpdates.emit(if (bannerType == PlayerState.LOGIN) GarmeLix else LoginBanner)
            } else {
                proofUpdates.emit(ProofCreationScreenKey(MusicRequestId(itemId)))
                currentMusicId = null
            }
        }
    }
}

/** The proof banner check for one music id as a job: [source] is the banner the player shows, or none. */
class ProfileBannerUpdater(private val request: ProofInteractor, private val id: String, private val source: PlayerState?) {
    suspend fun run() = request.updateProfileBanner(id, source)
}
