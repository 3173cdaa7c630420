/*
 * Converts notification alarm tasks between the domain model and the database model, in both
 * directions. Each function copies the scalar fields by name and translates the notification type
 * through an exhaustive `when` over the source enum. Both `when` expressions have no `else`
 * branch, so adding a constant to either enum is a compile error until the matching branch is
 * added here. Keeping the two mappings mirror images means a task stored and read back has the
 * same type. Several constants change names across the boundary, so a task can be mapped only
 * through these functions and not by ordinal or name.
 */
package app.notification.mapping

import org.bridera.beltara.database.model.NotificationAlarmTaskDb
import org.bridera.beltara.models.notification.NotificationAlarmTask
import org.bridera.beltara.models.notification.NotificationType

/**
 * Builds the persisted form of a task. Fields are passed by name, so the argument order does not
 * need to match the database constructor.
 */
fun NotificationAlarmTask.toDatabaseModel(): NotificationAlarmTaskDb {
    return NotificationAlarmTaskDb(
        notificationId = notificationId,
        createTime = createTime,
        startTime = startTime,
        interval = interval,
        windowLength = windowLength,
        endTime = endTime,
        notificationType = when (notificationType) {
            // FCM maps to the database constant of the same name.
            NotificationType.FCM -> NotificationAlarmTaskDb.NotificationType.FCM
            NotificationType.SOME_NOTIFICATION_WITH_ALARM -> {
                NotificationAlarmTaskDb.NotificationType.SOME_NOTIFICATION_WITH_ALARM
            }
            // The domain names carry a MUSIC_ prefix that the database constants drop, so
            // MUSIC_GENERATION_COMPLETED is stored as GENERATION_COMPLETED.
            NotificationType.MUSIC_GENERATION_COMPLETED -> {
                NotificationAlarmTaskDb.NotificationType.GENERATION_COMPLETED
            }
            NotificationType.MUSIC_GENERATION_MODERATION_FAILED -> {
                NotificationAlarmTaskDb.NotificationType.GENERATION_MODERATION_FAILED
            }
            NotificationType.MUSIC_PLAYER_FULLSCREEN -> {
                NotificationAlarmTaskDb.NotificationType.PLAYER_FULLSCREEN
            }
            NotificationType.SINGER_TRAIN_COMPLETED -> {
                NotificationAlarmTaskDb.NotificationType.SINGER_TRAIN_COMPLETED
            }
            NotificationType.OUTER_PURCHASE -> {
                NotificationAlarmTaskDb.NotificationType.OUTER_PURCHASE
            }
            // UNKNOWN is kept as UNKNOWN, not dropped, so reading the row back gives UNKNOWN
            // again.
            NotificationType.UNKNOWN -> NotificationAlarmTaskDb.NotificationType.UNKNOWN
        },
        isSentToAnalytics = isSentToAnalytics
    )
}

/**
 * Rebuilds a domain task from a stored row. This is the inverse of toDatabaseModel: every branch
 * below reverses one branch of the mapping above.
 */
fun NotificationAlarmTaskDb.toDomainModel(): NotificationAlarmTask {
    return NotificationAlarmTask(
        notificationId = notificationId,
        createTime = createTime,
        startTime = startTime,
        endTime = endTime,
        notificationType = when (notificationType) {
            NotificationAlarmTaskDb.NotificationType.FCM -> NotificationType.FCM
            NotificationAlarmTaskDb.NotificationType.SOME_NOTIFICATION_WITH_ALARM -> {
                NotificationType.SOME_NOTIFICATION_WITH_ALARM
            }
            // Adds back the MUSIC_ prefix that toDatabaseModel removed, so GENERATION_COMPLETED
            // becomes MUSIC_GENERATION_COMPLETED.
            NotificationAlarmTaskDb.NotificationType.GENERATION_COMPLETED -> {
                NotificationType.MUSIC_GENERATION_COMPLETED
            }

            NotificationAlarmTaskDb.NotificationType.GENERATION_MODERATION_FAILED -> {
                NotificationType.MUSIC_GENERATION_MODERATION_FAILED
            }
            NotificationAlarmTaskDb.NotificationType.PLAYER_FULLSCREEN -> {
                NotificationType.MUSIC_PLAYER_FULLSCREEN
            }
            NotificationAlarmTaskDb.NotificationType.SINGER_TRAIN_COMPLETED -> {
                NotificationType.SINGER_TRAIN_COMPLETED
            }
            // OUTER_PURCHASE and SINGER_TRAIN_COMPLETED have the same name on both sides.
            NotificationAlarmTaskDb.NotificationType.OUTER_PURCHASE -> {
                NotificationType.OUTER_PURCHASE
            }
            NotificationAlarmTaskDb.NotificationType.UNKNOWN -> NotificationType.UNKNOWN
        },
        interval = interval,
        windowLength = windowLength,
        isSentToAnalytics = isSentToAnalytics
    )
}
