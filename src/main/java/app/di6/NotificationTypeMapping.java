/*
 * Maps NotificationType ordinals to switch case numbers, so a switch can branch on small fixed
 * integers.
 */
package app.di6;

import org.bridera.beltara.models.notification.NotificationType;

public abstract class NotificationTypeMapping {
    public static final int[] $SwitchMap$org$bridera$beltara$models$notification$NotificationType;

    static {
        int[] ordinals = new int[NotificationType.values().length];
        try {
            // Only the alarm constant gets case 1; every other constant stays 0 and falls to the
            // default branch.
            ordinals[NotificationType.SOME_NOTIFICATION_WITH_ALARM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$org$bridera$beltara$models$notification$NotificationType = ordinals;
    }
}
