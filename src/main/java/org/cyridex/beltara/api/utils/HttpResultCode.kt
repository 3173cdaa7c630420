/*
 * Named HTTP status codes; 429 means Too Many Requests.
 */
package org.cyridex.beltara.api.utils

object HttpResultCode {
  const val TOO_MANY_REQUESTS = 429
}
