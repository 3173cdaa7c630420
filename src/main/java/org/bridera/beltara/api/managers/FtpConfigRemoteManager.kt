/*
 * Fetches the FTP configuration for a given version through IFtpConfigApi, running the call inside
 * makeRequest and passing its RemoteResult through logResponseError from HasErrorLog.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.html_banners.FtpConfigResponse
import org.bridera.beltara.api.services.IFtpConfigApi
import org.bridera.beltara.api.utils.HasErrorLog
import org.bridera.beltara.api.utils.makeRequest

internal class FtpConfigRemoteManager(
    private val configApi: IFtpConfigApi,
) : IFtpConfigRemoteManager, HasErrorLog {

    /**
     * The version string goes to the API unchanged. The RemoteResult returned is the one
     * logResponseError hands back.
     */
    override suspend fun getConfig(
        version: String,
    ): RemoteResult<FtpConfigResponse> = makeRequest {
        configApi.getConfig(
            version = version,
        )
    }.logResponseError()
}
