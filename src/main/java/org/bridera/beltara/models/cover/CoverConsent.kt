/*
 * Enumerates two cover consent outcomes: agree or close.
 */
package org.bridera.beltara.models.cover

enum class CoverConsent {
    AGREE,
    CLOSE
}
