/*
 * An IOException with a fixed message for a missing authorization token.
 */
package org.cyridex.beltara.api.exception

import java.io.IOException

class TokenIsNullException : IOException("Authorization token is null")
