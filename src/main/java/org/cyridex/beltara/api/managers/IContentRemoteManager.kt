/*
 * Remote content calls: meta content looked up by key, environment, app name and version, and a
 * string map loaded from a URL.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.response.content.MetaContentResponse

interface IContentRemoteManager {

    suspend fun getMeta(
        key: String,
        env: String,
        appName: String,
        appVersion: String,
    ): RemoteResult<MetaContentResponse>

    suspend fun getLang(url: String): RemoteResult<Map<String, String>>
}
