package org.bridera.beltara.app

/**
 * The setting that points a run or a test at another server, e.g. the stand-in in stubs/:
 * -Dbeltara.server=http://127.0.0.1:8080/ keeps each base URL's path and replaces its scheme and host.
 */
const val SERVER_SETTING = "beltara.server"

fun serverOverride(url: String): String {
    val server = System.getProperty(SERVER_SETTING)?.takeIf { it.isNotBlank() } ?: return url
    return server.trimEnd('/') + "/" + url.substringAfter("://").substringAfter("/", "")
}
