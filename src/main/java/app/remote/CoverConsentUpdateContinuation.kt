/*
 * Saves the cover consent as a profile update; any value other than AGREE is sent as false.
 */
package app.remote

import org.bridera.beltara.api.request.UpdateProfileRequest
import org.bridera.beltara.models.cover.CoverConsent

internal suspend fun CoverRepository.updateCoverConsent(consent: CoverConsent) =
    profileRemoteManager.updateProfile(
        UpdateProfileRequest(
            coverConsentAgree = consent == CoverConsent.AGREE
        )
    )
