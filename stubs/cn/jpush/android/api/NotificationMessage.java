/*
 * Stand-in for the JPush SDK (cn.jpush:jpush), not served on Maven Central: the notification
 * that JPushMessageReceiver's callbacks carry, with the fields the app reads.
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
