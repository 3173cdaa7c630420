/*
 * Declares suspending remote calls to fetch, update and delete the user profile. Each call returns
 * its outcome wrapped in RemoteResult.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.UpdateProfileRequest
import org.bridera.beltara.api.response.ProfileResponse

interface IProfileRemoteManager {

    suspend fun profile(): RemoteResult<ProfileResponse>

    suspend fun updateProfile(request: UpdateProfileRequest): RemoteResult<ProfileResponse>

    suspend fun deleteProfile(): RemoteResult<Unit>
}
