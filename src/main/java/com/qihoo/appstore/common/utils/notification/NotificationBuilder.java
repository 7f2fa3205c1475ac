/*
 * Collects notification settings through chained setters that each return the same builder, then
 * hands itself to a build strategy held in BuildStrategyHolder. The time, icon and flags go
 * straight into a wrapped Notification, while the other settings are kept in package-private
 * fields that a strategy such as DefaultBuildStrategy reads directly.
 */
package com.qihoo.appstore.common.utils.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {

    Context context;
    Notification notification;
    int priority;//优先级
    CharSequence contentTitle;//标题
    CharSequence contentText;//内容
    PendingIntent contentIntent;//点击通知后的操作
    PendingIntent fullScreenIntent;//弹窗
    ArrayList actions;//按钮
    int number;//数目
    RemoteViews contentView;//自定义视图
    NotificationStyle style;//通知样式
    CharSequence contentInfo;
    Bitmap largeIcon;//大icon
    int progress;//进度
    int progressMax;//进度最大值
    boolean progressIndeterminate;//进度是否不确定
    boolean showWhen;
    CharSequence subText;

    /**
     * Starts with the posting time set to now, the default audio stream, priority 0 and an empty
     * action list, so a strategy can iterate actions without a null check.
     */
    public NotificationBuilder(Context context) {
        this.actions = new ArrayList();
        this.notification = new Notification();
        this.context = context;
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = Notification.STREAM_DEFAULT;
        this.priority = 0;
    }

    public NotificationBuilder setWhen(long when) {
        notification.when = when;
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        notification.icon = icon;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        contentTitle = title;
        return this;
    }
    /**
     * Takes the maximum first and the current value second, the same order in which
     * DefaultBuildStrategy later passes progressMax and progress.
     */
    public NotificationBuilder setProgress(int max, int progress,
            boolean indeterminate) {
        this.progress = progress;
        this.progressMax = max;
        this.progressIndeterminate = indeterminate;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        setFlag(2, ongoing);
        return this;
    }

    public NotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
        setFlag(8, onlyAlertOnce);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        setFlag(16, autoCancel);
        return this;
    }

    /**
     * Sets or clears one bit of notification.flags and leaves the others as they are; for example,
     * flags 18 with mask 16 and false gives 18 & ~16 = 2, and then mask 8 with true gives 2 | 8 =
     * 10.
     */
    private void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    /**
     * The result depends on whichever strategy BuildStrategyHolder currently holds; the builder
     * itself does no assembling.
     */
    public Notification build() {
        return BuildStrategyHolder.strategy.build(this);
    }

}
