/*
 * Notification categories that can be passed through a Parcel: writeToParcel stores the constant's
 * name as a string, and Creator reads it back with valueOf.
 */
package org.bridera.beltara.models.notification

import android.os.Parcel
import android.os.Parcelable

enum class NotificationType : Parcelable {
    MUSIC_GENERATION_COMPLETED,
    MUSIC_GENERATION_MODERATION_FAILED,
    MUSIC_PLAYER_FULLSCREEN,
    SOME_NOTIFICATION_WITH_ALARM,
    OUTER_PURCHASE,
    FCM,
    SINGER_TRAIN_COMPLETED,
    UNKNOWN;

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<NotificationType> {
        override fun createFromParcel(parcel: Parcel): NotificationType {
            // A null string fails the non-null assertion, and a name with no matching constant
            // makes valueOf throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NotificationType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationType> = Creator()
    }
}
