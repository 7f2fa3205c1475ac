/*
 * Turns the state collected in a NotificationBuilder into an Android Notification by passing its
 * fields, actions and style to a NotificationCompatBuilder and returning what that builds. Actions
 * are added in list order, then the style, and build on the compat builder is called last, after
 * all inputs are set.
 */
package com.qihoo.appstore.common.utils.notification;

import android.app.Notification;

import java.util.ArrayList;

class DefaultBuildStrategy implements NotificationBuildStrategy {


    /**
     * 将构建器中的参数、按钮和样式交给NotificationCompatBuilder生成通知
     */
    @Override
    public Notification build(NotificationBuilder builder) {
        NotificationCompatBuilder builder1 = new NotificationCompatBuilder(builder.context, builder.notification, builder.contentTitle,
                builder.contentText, builder.subText, builder.contentView, builder.number, builder.contentIntent, builder.fullScreenIntent,
                builder.largeIcon, builder.progressMax, builder.progress, builder.progressIndeterminate, builder.showWhen, builder.priority, builder.contentInfo);
        // The actions list is raw, so this cast is needed for the enhanced for; an entry that is
        // not a NotificationAction throws ClassCastException here.
        for (NotificationAction action: (ArrayList<NotificationAction>) builder.actions) {
            builder1.addAction(action.icon, action.title, action.actionIntent);
        }
        NotificationStyle style = builder.style;
        // A null style adds nothing; otherwise only the first matching type of the three is
        // applied, and any other NotificationStyle subtype is left out.
        if (style != null) {
            if (style instanceof BigTextStyle) {
                BigTextStyle bigTextStyle = (BigTextStyle) builder.style;
                builder1.addBigTextStyle(bigTextStyle.bigContentTitle, bigTextStyle.summaryTextEnabled, bigTextStyle.summaryText, bigTextStyle.bigText);
            } else if (builder.style instanceof BigPictureStyle) {
                BigPictureStyle bigPictureStyle = (BigPictureStyle) builder.style;
                builder1.addBigPictureStyle(bigPictureStyle.bigContentTitle, bigPictureStyle.summaryTextEnabled, bigPictureStyle.summaryText, bigPictureStyle.bigPicture);
            } else if (builder.style instanceof MediaStyle) {
                MediaStyle mediaStyle = (MediaStyle) builder.style;
                builder1.addMediaStyle(mediaStyle.bigContentTitle, mediaStyle.summaryTextEnabled, mediaStyle.summaryText, mediaStyle.mediaContent, mediaStyle.mediaIcon, mediaStyle.mediaIconSet);
            }
        }
        return builder1.build();
    }
}
