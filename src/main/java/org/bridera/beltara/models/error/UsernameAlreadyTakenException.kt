/*
 * Fixed-message exception for a taken username; its text embeds status 400 and an error code.
 */
package org.bridera.beltara.models.error

class UsernameAlreadyTakenException : Exception("Username already exists, code=400, error_code:16384")
