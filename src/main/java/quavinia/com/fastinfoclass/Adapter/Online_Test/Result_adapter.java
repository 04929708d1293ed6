/*
 * Shows finished online test results using the same online_test_details_item row layout as the
 * test list. The adapter keeps the caller's list of Online_test_item. Each bind either fills a row
 * from a finished test or blanks it. In both cases take_test reads "Test Completed", and this
 * adapter attaches no click listener to it.
 */
package quavinia.com.fastinfoclass.Adapter.Online_Test;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import quavinia.com.fastinfoclass.Model_item.Online_Test.Online_test_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

public class Result_adapter extends RecyclerView.Adapter<Result_adapter.ResultViewHolder> {
    private Context context;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    private ArrayList<Online_test_item> online_test_items;

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.online_test_details_item, parent, false);
        return new ResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        // The status check that follows needs getBtn_status to return a non-null value, because
        // equals is called on that value.
        Online_test_item dataset = online_test_items.get(position);

        // Only rows whose btn_status is "0" get their fields filled. Every other status clears
        // them and only sets the "Test Completed" label.
        if (dataset.getBtn_status().equals("0")) {

            // The title joins the test name and the result with a hyphen, so a test named Quiz
            // with result 8 shows as "Quiz-8". The result also appears on its own in the result
            // view.
            holder.test_name.setText(dataset.getTest_name()+"-"+dataset.getResult());
            holder.test_id.setText(dataset.getTest_id());
            holder.test_date_time.setText(dataset.getTest_date());
            holder.result.setText(dataset.getResult());
            holder.teacher_name.setText(dataset.getT_name());
            holder.batch_id.setText(dataset.getBatch_id());
            holder.take_test.setText("Test Completed");

        } else {
            // Blanking every field matters because holders are recycled. Without it, a row with
            // another status would still show the text of whichever finished test last used that
            // holder.
            holder.test_name.setText("");
            holder.test_id.setText("");
            holder.test_date_time.setText("");
            holder.result.setText("");
            holder.teacher_name.setText("");
            holder.batch_id.setText("");
            holder.take_test.setText("Test Completed");
        }
    }

    @Override
    public int getItemCount() {
        return online_test_items.size();
    }

    public Result_adapter(Context context, ArrayList<Online_test_item> notificationItems, boolean shouldReverseLayout) {
        this.context = context;
        this.online_test_items = notificationItems;
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        ImageView close_dailog;
        TextView dateTime;
        TextView test_name, notification, test_id, test_date_time, result, teacher_name, batch_id;
        TextView take_test;
        CardView card_disable;

        /**
         * Views are found once per holder, and the bind path then only sets their text.
         */
        public ResultViewHolder(View itemView) {
            super(itemView);
            test_name = itemView.findViewById(R.id.test_name);
            test_id = itemView.findViewById(R.id.test_id);
            test_date_time = itemView.findViewById(R.id.test_date_time);
            result = itemView.findViewById(R.id.result);
            teacher_name = itemView.findViewById(R.id.teacher_name);
            batch_id = itemView.findViewById(R.id.batch_id);
            take_test = itemView.findViewById(R.id.take_test);
            card_disable = itemView.findViewById(R.id.card_disable);


        }

    }


}
