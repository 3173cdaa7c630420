/*
 * Shared contract for responses that expose a url, which implementers may leave null.
 */
package org.bridera.beltara.api.response

interface IFileResponse {
    val url: String?
}
