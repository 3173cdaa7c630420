/*
 * Immutable value describing one notification alarm; interval and windowLength default to 0, and
 * isSentToAnalytics defaults to false.
 */
package org.cyridex.beltara.models.notification

data class NotificationAlarmTask(
    val notificationId: Int,
    val createTime: Long,
    val startTime: Long,
    val endTime: Long,
    val notificationType: NotificationType,
    val interval: Long = 0,
    val windowLength: Long = 0,
    val isSentToAnalytics: Boolean = false,
)
