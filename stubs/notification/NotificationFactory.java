// Stand-in for AndroidX's NotificationCompatBuilder: makes the platform notification from a NotificationBuilder.
package notification;

import android.app.Notification;

/**
 * Only icon, title, text, intent, auto-cancel and sound carry over, unlike AndroidX.
 */
public class NotificationFactory {
    private final NotificationBuilder builder;

    public NotificationFactory(NotificationBuilder builder) {
        this.builder = builder;
    }

    public Notification build() {
        Notification parts = builder.notification;
        return new Notification.Builder(builder.context, builder.channelId)
                .setSmallIcon(parts.icon)
                .setContentTitle(builder.contentTitle)
                .setContentText(builder.contentText)
                .setContentIntent(builder.contentIntent)
                .setAutoCancel((parts.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setSound(parts.sound)
                .build();
    }
}
