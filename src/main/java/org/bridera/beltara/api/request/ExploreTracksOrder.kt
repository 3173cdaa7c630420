/*
 * Maps two track sort orders to the lowercase strings held in value.
 */
package org.bridera.beltara.api.request

enum class ExploreTracksOrder(val value: String) {
    PLAY_COUNT("play_count"),
    GENERATED_AT("generated_at")
}
