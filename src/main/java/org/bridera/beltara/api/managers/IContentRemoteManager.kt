/*
 * Declares suspend calls that load a language map from a URL and load meta content chosen by key,
 * environment, app name and app version.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.content.MetaContentResponse

interface IContentRemoteManager {

    suspend fun getLang(
        url: String,
    ): RemoteResult<Map<String, String>>

    suspend fun getMeta(
        key: String,
        env: String,
        appName: String,
        appVersion: String,
    ): RemoteResult<MetaContentResponse>

}
