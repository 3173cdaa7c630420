/*
 * Exposes remote singer operations (delete, fetch, paged listing, update and upload) over
 * ICoverSingerApi. Every method wraps its single API call in makeAuthorizedRequest, which draws on
 * the tokenUpdateController this class supplies. It then passes the outcome through
 * logResponseError and returns what that gives back. No state is held between calls beyond the two
 * injected dependencies.
 */
package org.bridera.beltara.api.managers

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.UpdateSingerRequest
import org.bridera.beltara.api.request.UploadSingerData
import org.bridera.beltara.api.response.singer.SingerListPageResponse
import org.bridera.beltara.api.response.singer.SingerResponse
import org.bridera.beltara.api.response.vocal.StatusResponse
import org.bridera.beltara.api.services.ICoverSingerApi
import org.bridera.beltara.api.utils.HasAuthorizedRequests
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.logResponseError
import org.bridera.beltara.api.utils.TokenUpdateController

/**
 * tokenUpdateController is overridden because HasAuthorizedRequests declares it, while singerApi
 * performs the actual calls.
 */
class SingerRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    private val singerApi: ICoverSingerApi
) : ISingerRemoteManager, HasAuthorizedRequests, HasErrorLog {

    override suspend fun deleteById(singerId: String): RemoteResult<StatusResponse> {
        val result = makeAuthorizedRequest {
            singerApi.deleteById(singerId)
        }
        return logResponseError(result)
    }

    override suspend fun getById(singerId: String): RemoteResult<SingerResponse> {
        val result = makeAuthorizedRequest {
            singerApi.getById(singerId)
        }
        return logResponseError(result)
    }

    /**
     * page and perPage are forwarded unchanged, with no bounds checked here.
     */
    override suspend fun getNextPage(page: Int, perPage: Int): RemoteResult<SingerListPageResponse> {
        val result = makeAuthorizedRequest {
            singerApi.getNextPage(page, perPage)
        }
        return logResponseError(result)
    }

    override suspend fun updateById(
        singerId: String,
        request: UpdateSingerRequest
    ): RemoteResult<SingerResponse> {
        val result = makeAuthorizedRequest {
            singerApi.updateById(singerId, request)
        }
        return logResponseError(result)
    }

    override suspend fun upload(
        singerName: String,
        duration: Int,
        singerFilePath: String
    ): RemoteResult<SingerResponse> {
        // The same wildcard audio type is sent both as the metadata entry and as the media type of
        // the file body.
        val mimeType = "audio/*"
        val metadata = mapOf("mimeType" to mimeType)
        //Создаем multipart/formdata
        val file = File(singerFilePath)
        // OkHttp reads the file only when the body is written, so an unreadable path fails during
        // the request rather than at this line.
        val fileRequestBody: RequestBody = file
            .asRequestBody(mimeType.toMediaType())
        // The file's name serves as both the form field name and the filename.
        val sound = MultipartBody.Part.createFormData(file.name, file.name, fileRequestBody)
        // Name and duration go to the API as a separate argument beside the audio part.
        val data = UploadSingerData(singerName, duration)
        val result = makeAuthorizedRequest {
            singerApi.upload(metadata, sound, data)
        }
        return logResponseError(result)
    }
}
