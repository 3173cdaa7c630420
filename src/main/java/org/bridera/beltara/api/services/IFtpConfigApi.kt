/*
 * Fetches a versioned config.json. With no leading slash, the path resolves relative to the base
 * URL.
 */
package org.bridera.beltara.api.services

import retrofit2.http.GET
import retrofit2.http.Path
import org.bridera.beltara.api.response.html_banners.FtpConfigResponse

interface IFtpConfigApi {

    @GET("{version}/settings/config.json")
    suspend fun getConfig(@Path("version") version: String): FtpConfigResponse

}
