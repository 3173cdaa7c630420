/*
 * Sort orders for explored tracks, each holding the string sent for it.
 */
package org.cyridex.beltara.api.request

enum class ExploreTracksOrder(val value: String) {
    PLAY_COUNT("play_count"),
    GENERATED_AT("generated_at")
}
