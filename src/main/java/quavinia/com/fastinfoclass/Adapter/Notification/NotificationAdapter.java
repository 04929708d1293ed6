/*
 * Shows a list of notification rows in a RecyclerView. The constructor keeps a reference to the
 * caller's list rather than a copy, so getItemCount and onBindViewHolder read whatever that list
 * holds when the view asks. Each row inflates notification_item, and NotificationViewHolder looks
 * up its text views once, so binding only sets text.
 */
package quavinia.com.fastinfoclass.Adapter.Notification;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import quavinia.com.fastinfoclass.Model_item.Notification.NotificationItem;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    private Context context;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    private ArrayList<NotificationItem> notificationItems;

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false);
        return new NotificationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        // Each bind writes all three texts, including the fixed greeting, so a recycled holder
        // never keeps an earlier row's values.
        NotificationItem dataset = notificationItems.get(position);
        holder.dear.setText("Dear Student");
        holder.dateTime.setText(dataset.getDate_time());
        holder.notification.setText(dataset.getMessage());

    }

    @Override
    public int getItemCount() {
        return notificationItems.size();
    }

    public NotificationAdapter(Context context, ArrayList<NotificationItem> notificationItems, boolean shouldReverseLayout) {
        this.context = context;
        this.notificationItems = notificationItems;
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        ImageView close_dailog;
        TextView dear, notification,dateTime;

        /**
         * The views are found once per holder, which keeps lookups out of the bind path that runs
         * each time a row scrolls into view.
         */
        public NotificationViewHolder(View itemView) {
            super(itemView);
            dear = itemView.findViewById(R.id.dear);
            notification = itemView.findViewById(R.id.notification);
            dateTime = itemView.findViewById(R.id.dateTime);


        }

    }

}
