// Stand-in for the 360 update SDK's NotificationCompatBuilder (com.qihoo.appstore.common.utils.notification), missing beside the first commit's NotificationBuilder: only what those files use.
package com.qihoo.appstore.common.utils.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/** 用 NotificationCompat.Builder 生成通知 */
class NotificationCompatBuilder {

    private final NotificationCompat.Builder builder;

    NotificationCompatBuilder(Context context, Notification n, CharSequence contentTitle, CharSequence contentText,
                              CharSequence subText, RemoteViews contentView, int number, PendingIntent contentIntent,
                              PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress,
                              boolean progressIndeterminate, boolean showWhen, int priority, CharSequence contentInfo) {
        builder = new NotificationCompat.Builder(context)
                .setWhen(n.when)
                .setSmallIcon(n.icon)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setNumber(number)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setShowWhen(showWhen)
                .setPriority(priority)
                .setContentInfo(contentInfo);
        if (contentView != null) {
            builder.setContent(contentView);
        }
        if (fullScreenIntent != null) {
            builder.setFullScreenIntent(fullScreenIntent, false);
        }
    }

    void addAction(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
    }

    void addBigTextStyle(CharSequence bigContentTitle, boolean summaryTextEnabled, CharSequence summaryText, CharSequence bigText) {
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder)
                .setBigContentTitle(bigContentTitle).bigText(bigText);
        if (summaryTextEnabled) {
            style.setSummaryText(summaryText);
        }
    }

    void addBigPictureStyle(CharSequence bigContentTitle, boolean summaryTextEnabled, CharSequence summaryText, Bitmap bigPicture) {
        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle(builder)
                .setBigContentTitle(bigContentTitle).bigPicture(bigPicture);
        if (summaryTextEnabled) {
            style.setSummaryText(summaryText);
        }
    }

    void addMediaStyle(CharSequence bigContentTitle, boolean summaryTextEnabled, CharSequence summaryText,
                       CharSequence mediaContent, Bitmap mediaIcon, boolean mediaIconSet) {
        if (mediaIconSet) {
            builder.setLargeIcon(mediaIcon);
        }
        addBigTextStyle(bigContentTitle, summaryTextEnabled, summaryText, mediaContent);
    }

    Notification build() {
        return builder.build();
    }
}
