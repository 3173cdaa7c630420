/*
 * Declares one suspend call that fetches the FTP configuration for a version string.
 */
package org.bridera.beltara.api.managers

import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.response.html_banners.FtpConfigResponse

interface IFtpConfigRemoteManager {
    suspend fun getConfig(
        version: String,
    ): RemoteResult<FtpConfigResponse>
}
