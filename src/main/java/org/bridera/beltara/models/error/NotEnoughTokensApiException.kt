/*
 * Fixed-message exception whose text embeds HTTP status 429 and an error code.
 */
package org.bridera.beltara.models.error

class NotEnoughTokensApiException : Exception("Not enough tokens, code=429, error_code:18689")
