/*
 * Describes one scheduled notification by id, type and time bounds; interval and window length
 * default to 0, and the analytics flag to false.
 */
package org.bridera.beltara.models.notification

data class NotificationAlarmTask(
    val notificationId: Int,
    val createTime: Long,
    val startTime: Long,
    val endTime: Long,
    val notificationType: NotificationType,
    val interval: Long = 0L,
    val windowLength: Long = 0L,
    val isSentToAnalytics: Boolean = false,
)
