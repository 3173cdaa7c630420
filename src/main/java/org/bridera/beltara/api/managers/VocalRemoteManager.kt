/*
 * Wraps the vocal endpoints of IVocalApi for callers that need authorized access and logged
 * failures. Each of the five methods runs its API call inside makeAuthorizedRequest and passes the
 * RemoteResult through logResponseError before returning it. Only upload does work of its own: it
 * builds headers, a multipart file part and an UploadVocalData from its arguments before the call.
 */
package org.bridera.beltara.api.managers

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.UpdateVocalRequest
import org.bridera.beltara.api.request.UploadVocalData
import org.bridera.beltara.api.response.vocal.StatusResponse
import org.bridera.beltara.api.response.vocal.VocalListPageResponse
import org.bridera.beltara.api.response.vocal.VocalResponse
import org.bridera.beltara.api.services.IVocalApi
import org.bridera.beltara.api.utils.HasAuthorizedRequests
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.TokenUpdateController

/**
 * tokenUpdateController is exposed as an override because HasAuthorizedRequests declares it.
 */
class VocalRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    private val vocalApi: IVocalApi
) : IVocalRemoteManager, HasAuthorizedRequests, HasErrorLog {
    override suspend fun upload(
        vocalName: String,
        duration: Int,
        vocalFilePath: String
    ): RemoteResult<VocalResponse> {
        // Sent with the upload call alongside the file part, using the same wildcard audio type as
        // the part's body.
        val headers = mapOf<String, String>(
            "mimeType" to "audio/*"
        )
        val vocalFile = File(vocalFilePath)
        // The file is not read here; okhttp reads it when the request body is written, so a
        // missing or unreadable path only fails during the request.
        val requestFile = vocalFile.asRequestBody("audio/*".toMediaType())
        // The form part is named after the file itself, and carries that name as its filename
        val vocalPart =
            MultipartBody.Part.createFormData(vocalFile.name, vocalFile.name, requestFile)
        // Name and duration travel as a separate argument from the file part.
        val vocalData = UploadVocalData(vocalName, duration)

        return makeAuthorizedRequest {
            vocalApi.upload(headers, vocalPart, vocalData)
        }.logResponseError()
    }

    override suspend fun deleteById(voiceId: String): RemoteResult<StatusResponse> {
        return makeAuthorizedRequest {
            vocalApi.deleteById(voiceId)
        }.logResponseError()
    }

    override suspend fun getById(voiceId: String): RemoteResult<VocalResponse> {
        return makeAuthorizedRequest {
            vocalApi.getById(voiceId)
        }.logResponseError()
    }

    /**
     * Page and perPage go to the API unchanged; this method checks neither value's range.
     */
    override suspend fun getNextPage(page: Int, perPage: Int): RemoteResult<VocalListPageResponse> {
        return makeAuthorizedRequest {
            vocalApi.getNextPage(page, perPage)
        }.logResponseError()
    }

    override suspend fun updateById(
        voiceId: String,
        request: UpdateVocalRequest
    ): RemoteResult<VocalResponse> {
        return makeAuthorizedRequest {
            vocalApi.updateById(voiceId, request)
        }.logResponseError()
    }
}
