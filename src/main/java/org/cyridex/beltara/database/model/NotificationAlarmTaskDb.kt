/*
 * Holds one scheduled notification alarm as a row of the NotificationAlarmTaskDb table, with its
 * timing values, type and an analytics flag defaulting to false.
 */
package org.cyridex.beltara.database.model

data class NotificationAlarmTaskDb(
    val notificationId: Int,
    val createTime: Long,
    val startTime: Long,
    val interval: Long,
    val windowLength: Long,
    val endTime: Long,
    val notificationType: NotificationType,
    val isSentToAnalytics: Boolean = false,
) {
    enum class NotificationType {
        GENERATION_COMPLETED,
        SOME_NOTIFICATION_WITH_ALARM,
        OUTER_PURCHASE,
        GENERATION_MODERATION_FAILED,
        PLAYER_FULLSCREEN,
        UNKNOWN,

        ;

        companion object {
            /**
             * Builds a fresh name map on each call and, for an unmatched or differently-cased
             * name, returns null rather than UNKNOWN.
             */
            fun fromString(value: String) = entries.associateBy { it.name }[value]
        }
    }

    companion object {
        const val TABLE_NAME = "NotificationAlarmTaskDb"
    }
}
