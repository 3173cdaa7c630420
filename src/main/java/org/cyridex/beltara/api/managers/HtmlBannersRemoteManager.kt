/*
 * Fetches the HTML banner config for a version through makeRequest, logs failures and returns the
 * same result unchanged.
 */
package org.cyridex.beltara.api.managers

import org.cyridex.beltara.api.IResponseErrorLogger
import org.cyridex.beltara.api.exception.ResponseHttpException
import org.cyridex.beltara.api.model.RemoteResult
import org.cyridex.beltara.api.response.html_banners.HtmlBannersResponse
import org.cyridex.beltara.api.services.IHtmlBannersConfigApi
import org.cyridex.beltara.api.utils.makeRequest

class HtmlBannersRemoteManager(
    private val htmlBannersConfigApi: IHtmlBannersConfigApi,
    private val responseErrorLogger: IResponseErrorLogger,
) : IHtmlBannersRemoteManager {

    override suspend fun getConfig(version: String): RemoteResult<Map<String, HtmlBannersResponse>> {
        return makeRequest {
            htmlBannersConfigApi.getConfig(version)
        }.also {
            // A RemoteError is logged wrapped in a ResponseHttpException, so the logger gets a
            // throwable.
            if (it is RemoteResult.RemoteError) {
                responseErrorLogger.log(ResponseHttpException(it))
            }
            // Every Error except InternetConnectionError has its own throwable logged. A success
            // matches neither check and logs nothing.
            if (it is RemoteResult.Error && it !is RemoteResult.Error.InternetConnectionError) {
                responseErrorLogger.log(it.throwable)
            }
        }
    }
}
