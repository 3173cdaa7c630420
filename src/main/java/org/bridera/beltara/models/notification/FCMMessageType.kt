/*
 * Lists three push message kinds, each holding a fixed raw type string in lowercase snake case.
 */
package org.bridera.beltara.models.notification

enum class FCMMessageType(
    val rawType: String,
) {
    TRACK_GENERATION_COMPLETED("track_generation_completed"),
    COVER_GENERATION_COMPLETED("cover_generation_completed"),
    SINGER_TRAIN_COMPLETED("singer_train_completed");
}
