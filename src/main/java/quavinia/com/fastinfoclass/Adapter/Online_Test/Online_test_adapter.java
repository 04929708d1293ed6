/*
 * Lists online tests and lets the student start the ones that are still open. The adapter keeps
 * the caller's list and binds each Online_test_item into the online_test_details_item layout. The
 * row's btn_status decides whether the take_test label opens Take_test_online or only reads as
 * completed. The launch passes the row's test id and student id as intent extras and starts the
 * activity from the stored context.
 */
package quavinia.com.fastinfoclass.Adapter.Online_Test;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import quavinia.com.fastinfoclass.Activity_page.Online_Test.Take_test_online;
import quavinia.com.fastinfoclass.Model_item.Online_Test.Online_test_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

public class Online_test_adapter extends RecyclerView.Adapter<Online_test_adapter.TestViewHolder> {
    private Context context;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    private ArrayList<Online_test_item> online_test_items;

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.online_test_details_item, parent, false);
        return new TestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {
        // currentItem is final so the click listener below can capture it. The listener launches
        // the test for the row it was bound with, and the next bind of this holder replaces it.
        final Online_test_item currentItem = online_test_items.get(position);

        holder.test_name.setText(currentItem.getTest_name());
        holder.test_id.setText(currentItem.getTest_id());
        holder.test_date_time.setText(currentItem.getTest_date());
        holder.result.setText(currentItem.getResult());
        holder.teacher_name.setText(currentItem.getT_name());
        holder.batch_id.setText(currentItem.getBatch_id());

        // btn_status must be non-null because equals is called on it. Only the exact string "1"
        // counts as open, so values such as "01" or "1 " fall to the completed branch.
        String btn_status = currentItem.getBtn_status();

        if (btn_status.equals("1")) {
            holder.take_test.setText("Take test");
            holder.take_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, Take_test_online.class);
                    // The extras are stored under the keys "test_id" and "std_id", and the started
                    // activity has to use the same keys to read them back.
                    i.putExtra("test_id", currentItem.getTest_id());
                    i.putExtra("std_id", currentItem.getStd_id());
                    context.startActivity(i);
                }
            });

        } else {
            // This branch changes the label and drops any listener a recycled row had.
            holder.take_test.setText("Test Completed");
            holder.take_test.setOnClickListener(null);

        }

    }

    @Override
    public int getItemCount() {
        return online_test_items.size();
    }

    public Online_test_adapter(Context context, ArrayList<Online_test_item> notificationItems, boolean shouldReverseLayout) {
        this.context = context;
        this.online_test_items = notificationItems;
    }

    public class TestViewHolder extends RecyclerView.ViewHolder {
        ImageView close_dailog;
        TextView dateTime;
        TextView test_name, notification, test_id, test_date_time, result, teacher_name, batch_id;
        TextView take_test;

        /**
         * Only the seven views that the bind sets are looked up here. The ids are the ones
         * Result_adapter also uses, because both adapters inflate the same layout.
         */
        public TestViewHolder(View itemView) {
            super(itemView);
            test_name = itemView.findViewById(R.id.test_name);
            test_id = itemView.findViewById(R.id.test_id);
            test_date_time = itemView.findViewById(R.id.test_date_time);
            result = itemView.findViewById(R.id.result);
            teacher_name = itemView.findViewById(R.id.teacher_name);
            batch_id = itemView.findViewById(R.id.batch_id);
            take_test = itemView.findViewById(R.id.take_test);


        }

    }


}
