/*
 * Holds string names for four OkHttp client kinds as companion constants. The class has no
 * instance members.
 */
package org.cyridex.beltara.api.di

class OkHttpClientType {
    companion object {
        const val CLIENT_DOWNLOAD_FILES = "CLIENT_DOWNLOAD_FILES"
        const val CLIENT_HTML_BANNERS = "CLIENT_HTML_BANNERS"
        const val CLIENT_HTTP_MAIN = "CLIENT_HTTP_MAIN"
        const val CLIENT_WRITELY = "CLIENT_WRITELY"
    }
}
