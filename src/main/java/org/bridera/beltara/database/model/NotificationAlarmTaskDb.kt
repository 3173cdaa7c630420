/*
 * Describes a scheduled notification alarm by its creation, start and end times, repeat interval,
 * window length, type and whether it was sent to analytics, stored under TABLE_NAME.
 */
package org.bridera.beltara.database.model

data class NotificationAlarmTaskDb(
    val notificationId: Int,
    val createTime: Long,
    val startTime: Long,
    val interval: Long,
    val windowLength: Long,
    val endTime: Long,
    val notificationType: NotificationType,
    val isSentToAnalytics: Boolean = false
) {
    enum class NotificationType {
        GENERATION_COMPLETED,
        SOME_NOTIFICATION_WITH_ALARM,
        OUTER_PURCHASE,
        GENERATION_MODERATION_FAILED,
        PLAYER_FULLSCREEN,
        SINGER_TRAIN_COMPLETED,
        FCM,
        UNKNOWN;

        companion object {
            /**
             * Matches exact, case-sensitive names, so "FCM" gives FCM and "fcm" gives null; the
             * lookup map is rebuilt on every call.
             */
            fun fromString(value: String): NotificationType? {
                return entries.associateBy(NotificationType::name)[value]
            }

        }
    }

    companion object {
        const val TABLE_NAME = "NotificationAlarmTaskDb"
    }
}
