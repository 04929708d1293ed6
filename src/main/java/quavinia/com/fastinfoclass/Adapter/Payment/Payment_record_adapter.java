/*
 * Lists a student's payment records, showing amount, transaction status, payment id, course and a
 * formatted date for each. The adapter keeps the caller's list and binds each Payment_record_item
 * into payment_record_list. The only computed field is the date: it is parsed from the item's date
 * text and rewritten as day, short month name and year. When parsing fails, the raw text is shown
 * instead.
 */
package quavinia.com.fastinfoclass.Adapter.Payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quavinia.com.fastinfoclass.Model_item.Payment.Payment_record_item;
import quavinia.com.fastinfoclass.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Payment_record_adapter extends RecyclerView.Adapter <Payment_record_adapter.PaymentRecordViewHolder> {
    private ArrayList<Payment_record_item> payment_record_itemes;
    private Context context;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;


    /**
     * Indexed by Calendar.MONTH, which is zero-based, so index 0 gives "Jan" and 11 gives "Dec".
     * The twelve entries match the Gregorian months.
     */
    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov","Dec"};

    public Payment_record_adapter(Context context, ArrayList<Payment_record_item> paymentRecordItems, boolean shouldReverseLayout) {
        this.context = context;
        this.payment_record_itemes = paymentRecordItems;
    }

    @NonNull
    @Override
    public PaymentRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_record_list, parent, false);
        return new PaymentRecordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentRecordViewHolder holder, int position) {
        Payment_record_item currentItem = payment_record_itemes.get(position);

        holder.amount.setText(currentItem.getP_amount());
        holder.payment_status.setText(currentItem.getP_txn_status());
        holder.order_id.setText(currentItem.getPayment_id());
        holder.courses.setText(currentItem.getStd_course());

        try {
            // DateFormat.parse reads from the start of the text and need not consume all of it. A
            // date followed by a time therefore still parses, and the time is ignored. The parser
            // and Calendar.getInstance both use the default time zone, so the calendar reads back
            // the same day that was parsed.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(currentItem.getP_date_time());

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int monthIndex = calendar.get(Calendar.MONTH);

            int year = calendar.get(Calendar.YEAR);

            // The day is an int, so it has no leading zero: day 5 with month index 2 gives "5 Mar"
            // followed by the year.
            holder.date_time.setText(day + " " + months[monthIndex] + " " + year);
        } catch (ParseException e) {
            e.printStackTrace();
            // When the text doesn't match yyyy-MM-dd, the row still shows the stored date text
            // unchanged instead of leaving the label empty.
            holder.date_time.setText(currentItem.getP_date_time());
        }



    }

    @Override
    public int getItemCount() {
        return payment_record_itemes.size();
    }

    public class PaymentRecordViewHolder extends RecyclerView.ViewHolder {
        TextView amount, payment_status, order_id, date_time, courses,user_name;


        public PaymentRecordViewHolder(@NonNull View itemView) {
            super(itemView);

            amount = itemView.findViewById(R.id.amount);
            payment_status = itemView.findViewById(R.id.payment_status);
            order_id = itemView.findViewById(R.id.order_id);
            date_time = itemView.findViewById(R.id.date_time);
            courses = itemView.findViewById(R.id.courses);

        }
    }
}
