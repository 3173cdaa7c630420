/*
 * Two-state connectivity flag that distinguishes AVAILABLE from UNAVAILABLE.
 */
package org.bridera.beltara.models

enum class NetworkState {
    AVAILABLE, UNAVAILABLE
}
