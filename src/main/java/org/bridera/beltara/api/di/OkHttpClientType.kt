/*
 * Groups four string constants in a companion object; each constant's value is identical to its
 * own name.
 */
package org.bridera.beltara.api.di

class OkHttpClientType {

    companion object {
        const val CLIENT_HTML_BANNERS = "CLIENT_HTML_BANNERS"
        const val CLIENT_HTTP_MAIN = "CLIENT_HTTP_MAIN"
        const val CLIENT_WRITELY = "CLIENT_WRITELY"
        const val CLIENT_DOWNLOAD_FILES = "CLIENT_DOWNLOAD_FILES"
    }
}
