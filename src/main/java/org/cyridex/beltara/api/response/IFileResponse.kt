/*
 * Declares one read-only url property that each implementing response type must supply.
 */
package org.cyridex.beltara.api.response

interface IFileResponse {
    val url: String
}
