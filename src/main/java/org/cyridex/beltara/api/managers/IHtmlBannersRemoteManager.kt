/*
 * Fetches the banner config for a version as a map keyed by string.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.response.html_banners.HtmlBannersResponse

interface IHtmlBannersRemoteManager {
    suspend fun getConfig(version: String): RemoteResult<Map<String, HtmlBannersResponse>>
}
