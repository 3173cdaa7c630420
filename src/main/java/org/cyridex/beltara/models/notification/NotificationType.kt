/*
 * Lists the notification kinds; @Parcelize lets a value be written to and read from an Android
 * Parcel.
 */
package org.cyridex.beltara.models.notification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class NotificationType : Parcelable {
    MUSIC_GENERATION_COMPLETED,
    MUSIC_GENERATION_MODERATION_FAILED,
    MUSIC_PLAYER_FULLSCREEN,
    SOME_NOTIFICATION_WITH_ALARM,
    OUTER_PURCHASE,
    UNKNOWN;
}
