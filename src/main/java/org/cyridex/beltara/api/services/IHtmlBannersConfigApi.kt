/*
 * Fetches {version}/settings/config.json and decodes it as a map from string keys to
 * HtmlBannersResponse.
 */
package org.cyridex.beltara.api.services

import Zc.GET
import Zc.Path
import org.cyridex.beltara.api.response.html_banners.HtmlBannersResponse

interface IHtmlBannersConfigApi {

    @GET("{version}/settings/config.json")
    suspend fun getConfig(
        @Path("version") version: String
    ): Map<String, HtmlBannersResponse>
}
