/*
 * Holds one notification as four strings set in the constructor. Only the message and its
 * date-time string can be read back, and AccountTest checks the message text shown in a list row.
 */
package quavinia.com.fastinfoclass.Model_item.Notification;

public class NotificationItem {

    String message;
    String title;
    String date_time;
    String batch_code;

    public NotificationItem(String message, String title, String date_time, String batch_code) {
        this.message = message;
        this.title = title;
        this.date_time = date_time;
        this.batch_code = batch_code;
    }

    public String getMessage() {
        return message;
    }

    public String getDate_time() {
        return date_time;
    }
}
