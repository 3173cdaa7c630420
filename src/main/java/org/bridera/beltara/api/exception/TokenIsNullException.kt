/*
 * IOException with a fixed message for a missing authorization token.
 */
package org.bridera.beltara.api.exception

import java.io.IOException

class TokenIsNullException : IOException("Authorization token is null")
