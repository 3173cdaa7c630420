package org.bridera.beltara.api.managers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.content.MetaContentResponse
import org.bridera.beltara.api.utils.asRemoteResult

/**
 * Reads content files by their full url with a client of its own (no token, no app headers).
 */
class ContentRemoteManager : IContentRemoteManager {

    private val client = OkHttpClient()
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun getLang(url: String): RemoteResult<Map<String, String>> = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (response.isSuccessful) {
                    RemoteResult.Success(json.decodeFromString<Map<String, String>>(body))
                } else {
                    RemoteResult.RemoteError(response.code, response.message, body)
                }
            }
        } catch (e: Exception) {
            e.asRemoteResult()
        }
    }

    /**
     * Neither version of the program names the meta content endpoint, and nothing calls this.
     */
    override suspend fun getMeta(
        key: String,
        env: String,
        appName: String,
        appVersion: String,
    ): RemoteResult<MetaContentResponse> =
        RemoteResult.Error.OtherError(UnsupportedOperationException("no meta content endpoint"))
}
