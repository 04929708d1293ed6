/*
 * Binds the user's My_course_item rows to my_course_list cards showing the course, the batch, an
 * optional teacher with a chat link, the purchase date, the expiry date and an activation label.
 * The page_id given to the constructor decides whether a join button appears. For "my_course" it
 * is hidden; otherwise a class_type of "0" makes it query fetch_batch_details and, depending on
 * b_mode, open Live_classes or show a popup, and any other class_type opens Live_video_list. Rows
 * whose activation_status is neither "1" nor "3" get a Renew Now button whose popup calls
 * Check_installment_price, which fetches installment figures and forwards them to Payment_page.
 * The fields progressDialog, sharedPreferences and device_id are reassigned on each bind and read
 * by the click handlers, so every handler sees the values from the latest bind, not from its own
 * row.
 */
package quavinia.com.fastinfoclass.Adapter.My_course;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;

import quavinia.com.fastinfoclass.Activity_page.Chat_system.Chat_system;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Live_classes;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Live_video_list;
import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_page;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.My_course.My_course_item;
import quavinia.com.fastinfoclass.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class My_course_adapter extends RecyclerView.Adapter<My_course_adapter.MycourseViewHolder> {
    /**
     * Starts empty and is filled by the OneSignal callback registered in onBindViewHolder; a chat
     * tap before that callback runs passes "" as device_id.
     */
    String device_id = "";
     ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;

    float gst_total_amount,tot_amount;

    /**
     * Caches the row's views once per inflated row so binding only sets content, visibility and
     * listeners.
     */
    public class MycourseViewHolder extends RecyclerView.ViewHolder{
        TextView course_name,date_time,exp_date_time,repayment_button;
        TextView teacher_name,send_msg;
        TextView batch_name,batch_time;
        Button join;
        LinearLayout join_id;
        LinearLayout teacher_details;
        public MycourseViewHolder(@NonNull View itemView) {
            super(itemView);
            course_name=itemView.findViewById(R.id.course_name);

            date_time=itemView.findViewById(R.id.date_time);
            exp_date_time=itemView.findViewById(R.id.exp_date_time);

            repayment_button=itemView.findViewById(R.id.repayment_button);
            teacher_details=itemView.findViewById(R.id.teacher_details);
            teacher_name=itemView.findViewById(R.id.teacher_name);
            send_msg=itemView.findViewById(R.id.send_msg);
            batch_name=itemView.findViewById(R.id.batch_name);
            batch_time=itemView.findViewById(R.id.batch_time);
            join=itemView.findViewById(R.id.join);
            join_id=itemView.findViewById(R.id.join_id);
        }
    }

    /**
     * Indexed by Calendar.MONTH, which counts from 0, so index 0 gives "Jan" and index 11 gives
     * "Dec".
     */
    private String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private Context context;
    private ArrayList<My_course_item> my_course_items;
    /**
     * Compared with "my_course" on every bind, so it must not be null; any other value enables the
     * join button.
     */
    String page_id;

    public My_course_adapter(Context context, ArrayList<My_course_item> my_course_items, boolean isOnline,String page_id) {
        this.context = context;
        this.my_course_items = my_course_items;
        this.page_id=page_id;
    }

    @NonNull
    @Override
    public My_course_adapter.MycourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_course_list, parent, false);
        return new My_course_adapter.MycourseViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull MycourseViewHolder holder, int position) {
        My_course_item my_course_item1 =my_course_items.get(position);
        Domain domain=new Domain();

        // Replaces the shared dialog on each bind; the join handler and Check_installment_price
        // show and dismiss whichever instance was created last.
        progressDialog=new ProgressDialog(context);

        holder.course_name.setText(my_course_item1.getCourse_name());
        holder.batch_name.setText(my_course_item1.getB_name());
        // The join flow later reads status_id from these preferences.
        sharedPreferences=context.getSharedPreferences("Mypref_splash",Context.MODE_PRIVATE);

        holder.batch_time.setText(my_course_item1.getB_timing());

        // The lambda writes the adapter-wide device_id whenever OneSignal reports the ids, which
        // may be after this bind returns.
        OneSignal.idsAvailable((userId, registrationId) -> device_id=userId);

        // A t_id of "0" hides the teacher section; the else branch sets it VISIBLE again because a
        // recycled holder may have been hidden by an earlier row.
        if (my_course_item1.getT_id().equals("0")){
            holder.teacher_details.setVisibility(View.GONE);
        }else {
            holder.teacher_details.setVisibility(View.VISIBLE);
            holder.teacher_name.setText(my_course_item1.getT_name());

            holder.send_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // device_id is read when the tap happens, so the chat screen gets whatever id
                    // the OneSignal callback stored by then.
                    Intent intent=new Intent(context, Chat_system.class);
                    intent.putExtra("std_id",my_course_item1.getStd_id());
                    intent.putExtra("t_id",my_course_item1.getT_id());
                    intent.putExtra("device_id",device_id);
                    context.startActivity(intent);
                }
            });
        }


        // On the "my_course" page the join button is hidden; its listener from an earlier bind is
        // kept but cannot be tapped.
        if (page_id.equals("my_course")){

            holder.join.setVisibility(View.GONE);

        }else {

            if (my_course_item1.getClass_type().equals("0")){
                holder.join.setVisibility(View.VISIBLE);
                holder.join.setText("Join Live Classes");

                holder.join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The spinner is shown before branching, and every branch below, including
                        // network errors, dismisses it.
                        progressDialog.show();
                        Domain domain=new Domain();
                        String user_id=sharedPreferences.getString("status_id",null);

                        // Only a status_id of "0" contacts the server; any other value shows the
                        // class_result_details popup straight away.
                        if (user_id.equals("0")){
                            // The request URL is the getApi_url base from Domain, followed by
                            // the script name and the row's std_id.
                            String fetch_batch_details= domain.getApi_url() +"fetch_batch_details.php?std_id="+my_course_item1.getStd_id();

                            // A new Volley queue is made for each tap; Volley delivers both
                            // listeners on the main thread, so the dialog and activity calls
                            // inside them are allowed.
                            RequestQueue requestQueue= Volley.newRequestQueue(context);
                            StringRequest stringRequest=new StringRequest(Request.Method.GET, fetch_batch_details, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        // Dismissed before parsing, so the spinner closes even if
                                        // the JSON turns out to be malformed.
                                        progressDialog.dismiss();
                                        JSONObject jsonObject=new JSONObject(response);

                                        // For example, a response with b_mode "1" opens
                                        // Live_classes with its meeting_id and password and a
                                        // fixed page_id of "classes"; any missing key throws
                                        // JSONException into the catch below.
                                        if (jsonObject.getString("b_mode").equals("1")){
                                            Intent zoom=new Intent(context, Live_classes.class);
                                            zoom.putExtra("meeting_id",jsonObject.getString("meeting_id"));
                                            zoom.putExtra("password",jsonObject.getString("password"));
                                            zoom.putExtra("page_id","classes");
                                            context.startActivity(zoom);
                                        }else if (jsonObject.getString("b_mode").equals("2")){
                                            Dialog dialog = new Dialog(context);
                                            dialog.setContentView(R.layout.live_classes_popup);
                                            TextView yess = dialog.findViewById(R.id.yess);
                                            LinearLayout batch_details = dialog.findViewById(R.id.batch_details);
                                            batch_details.setVisibility(View.VISIBLE);
                                            // Not cancelable, so the back button and outside taps
                                            // do nothing; only the yess view closes it.
                                            dialog.setCancelable(false);
                                            TextView batch_name=dialog.findViewById(R.id.batch_name);
                                            TextView batch_time=dialog.findViewById(R.id.batch_time);
                                            TextView batch_end=dialog.findViewById(R.id.batch_end);
                                            TextView teacher_name=dialog.findViewById(R.id.teacher_name);
                                            TextView batch_status=dialog.findViewById(R.id.batch_status);

                                            batch_name.setText(jsonObject.getString("b_name"));
                                            batch_time.setText(jsonObject.getString("start_time"));
                                            batch_end.setText(jsonObject.getString("end_time"));
                                            teacher_name.setText(jsonObject.getString("t_name"));
                                            batch_status.setText("Completed");
                                            yess.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            // A transparent window background lets the layout's
                                            // own shape show instead of the default dialog frame.
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialog.show();
                                        }else if (jsonObject.getString("b_mode").equals("3")){
                                            Dialog dialog = new Dialog(context);
                                            dialog.setContentView(R.layout.live_classes_popup);
                                            TextView yes = dialog.findViewById(R.id.yes);
                                           LinearLayout class_result_details=dialog.findViewById(R.id.class_result_details);
                                           class_result_details.setVisibility(View.VISIBLE);
                                            yes.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialog.show();


                                        }else {
                                            // Any other b_mode value shows the same batch popup as
                                            // "2", labelled "Upcoming".
                                            Dialog dialog = new Dialog(context);
                                            dialog.setContentView(R.layout.live_classes_popup);
                                            TextView yess = dialog.findViewById(R.id.yess);
                                            LinearLayout batch_details = dialog.findViewById(R.id.batch_details);
                                            batch_details.setVisibility(View.VISIBLE);
                                            dialog.setCancelable(false);
                                            TextView batch_name=dialog.findViewById(R.id.batch_name);
                                            TextView batch_time=dialog.findViewById(R.id.batch_time);
                                            TextView batch_end=dialog.findViewById(R.id.batch_end);
                                            TextView teacher_name=dialog.findViewById(R.id.teacher_name);
                                            TextView batch_status=dialog.findViewById(R.id.batch_status);

                                            batch_name.setText(jsonObject.getString("b_name"));
                                            batch_time.setText(jsonObject.getString("start_time"));
                                            batch_end.setText(jsonObject.getString("end_time"));
                                            teacher_name.setText(jsonObject.getString("t_name"));
                                            batch_status.setText("Upcoming");
                                            yess.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialog.show();
                                        }
                                    }catch (Throwable throwable){
                                        // Any failure while parsing the body or building the popup
                                        // closes the spinner and shows a toast instead.
                                        progressDialog.dismiss();
                                        Toast.makeText(context,"Something went wrong!!! Please try again.",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            },new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A network failure only closes the spinner; no message is
                                    // shown.
                                    progressDialog.dismiss();
                                }
                            });
                            requestQueue.add(stringRequest);
                        }else {
                            progressDialog.dismiss();
                            Dialog dialog = new Dialog(context);
                            dialog.setContentView(R.layout.live_classes_popup);
                            TextView yes = dialog.findViewById(R.id.yes);
                            LinearLayout class_result_details=dialog.findViewById(R.id.class_result_details);
                            class_result_details.setVisibility(View.VISIBLE);
                            yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                        }
                    }
                });
            }else {
                // Any class_type other than "0" skips the server and opens Live_video_list with
                // the row's course_code sent as course_type.
                holder.join.setVisibility(View.VISIBLE);
                holder.join.setText("Join Classes");

                holder.join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, Live_video_list.class);
                        intent.putExtra("course_type",my_course_item1.getCourse_code());
                        intent.putExtra("std_id",my_course_item1.getStd_id());
                        context.startActivity(intent);
                    }
                });
            }
        }

        try {
            String datec = my_course_item1.getP_date_time();
            // Parsed in the device's default time zone and locale; the text must match "yyyy-MM-dd
            // HH:mm:ss" or ParseException is thrown.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = sd.parse(datec);
            Calendar cal = Calendar.getInstance();
            cal.setTime(d);

            int date = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);

            int hour = cal.get(Calendar.HOUR);
            int min = cal.get(Calendar.MINUTE);
            int sec = cal.get(Calendar.SECOND);
            // The day is not zero-padded; for example, day 5 with MONTH 2 gives "5 Mar " followed
            // by the year.
            String cat_Date = date +" "+months[month]+" "+year;

            holder.date_time.setText( cat_Date);

        } catch (ParseException e) {
            // On a ParseException the label is not set, so a recycled holder keeps the date text
            // it showed before.
            e.printStackTrace();
        }


//        Calculate GST 18 % amount
        gst_total_amount=Float.parseFloat(my_course_item1.getOne_moth_fee())*0.18f;
        // getOne_moth_fee must be a numeric string, or Float.parseFloat throws; for example, a fee
        // of "1000" gives 180 GST and a total of 1180.
        tot_amount=Float.parseFloat(my_course_item1.getOne_moth_fee())+gst_total_amount;

        holder.repayment_button.setOnClickListener(null);
        // Status "1" shows the formatted expiry date, which here has no time part, and a green
        // "Active" label.
        if (my_course_item1.getActivation_status().equals("1")){
            try {
                String dateActi = my_course_item1.getExpire_date();
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
                Date d = sd.parse(dateActi);
                Calendar cal = Calendar.getInstance();
                cal.setTime(d);

                int date = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH);
                int year = cal.get(Calendar.YEAR);

                int hour = cal.get(Calendar.HOUR);
                int min = cal.get(Calendar.MINUTE);
                int sec = cal.get(Calendar.SECOND);
                String cat_Date = date +" "+months[month]+" "+year;

                holder.exp_date_time.setText( cat_Date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.repayment_button.setText("Active");
            holder.repayment_button.setTextColor(context.getResources().getColor(R.color.green));


        }else if (my_course_item1.getActivation_status().equals("3")){
            holder.repayment_button.setText("Active");
            holder.exp_date_time.setText("None");
            holder.repayment_button.setTextColor(context.getResources().getColor(R.color.green));

        }else {

            // Every other status, including unexpected ones, is treated as expired and offered
            // renewal.
            holder.exp_date_time.setText("Expired");
            holder.repayment_button.setText("Renew Now");
            holder.repayment_button.setTextColor(context.getResources().getColor(R.color.red));

            // Only expired rows get a renew listener; the others' is cleared above.
            holder.repayment_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The popup offers two choices that differ only in the mode sent: "1" for
                    // one_month and "2" for full_payment. Neither tap closes this popup.
                    Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.repayment_show_popup);
                    TextView one_month =dialog.findViewById(R.id.one_month);
                    TextView full_payment =dialog.findViewById(R.id.full_payment);

                    one_month.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Check_installment_price("1",my_course_item1.getStd_id());
                        }
                    });



                    full_payment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Check_installment_price("2",my_course_item1.getStd_id());

                        }
                    });

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            });
        }





    }

    /**
     * Requests the installment figures for one row and, on success, opens Payment_page with them.
     * For example, std_id "42" and mode "1" give the base URL from Domain followed by
     * "std_installment_detail.php?std_id=42&mode=1". It relies on progressDialog, which
     * onBindViewHolder has already created for some row.
     */
    private void Check_installment_price(String mode,String std_id) {
        Domain domain=new Domain();
        RequestQueue requestQueue=Volley.newRequestQueue(context);

        String  url=domain.getApi_url()+"std_installment_detail.php?std_id="+std_id +"&mode="+mode;

        // Sets the message on the shared dialog; later shows of the same instance keep this text.
        progressDialog.setMessage("Please wait !");
        progressDialog.show();

        StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject=new JSONObject(response);

                    // final_amnt goes into both price and final_amount, and sub_total into both
                    // sub_tot and sub_tot_temp. The remaining extras are constants: page_details
                    // "1", header "Repayment", admission fee "0", and empty server_url and faq.
                    Intent intent =new Intent(context,Payment_page.class);
                    intent.putExtra("page_details","1");
                    intent.putExtra("price",jsonObject.getString("final_amnt"));
                    intent.putExtra("header_txt","Repayment");
                    intent.putExtra("server_url","");
                    intent.putExtra("course_type",jsonObject.getString("course"));

                    intent.putExtra("adminsion_fee","0");

                    intent.putExtra("one_month_fee",jsonObject.getString("one_moth_fee"));
                    intent.putExtra("sub_tot",jsonObject.getString("sub_total"));
                    intent.putExtra("sub_tot_temp",jsonObject.getString("sub_total"));
                    intent.putExtra("gst_amount",jsonObject.getString("gst_amnt"));
                    intent.putExtra("final_amount",jsonObject.getString("final_amnt"));



                    intent.putExtra("duration",jsonObject.getString("unpaid_duration"));
                    intent.putExtra("course_id",jsonObject.getString("std_id"));
                    intent.putExtra("faq","");
                    context.startActivity(intent);


                }catch (Throwable throwable){
                    // Any failure, such as a malformed body or a missing key, closes the spinner,
                    // says so and opens nothing.
                    progressDialog.dismiss();
                    Toast.makeText(context,"Something went wrong!!! Please try again.",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the spinner; no screen opens and no message is
                // shown.
                progressDialog.dismiss();
            }
        });
        requestQueue.add(stringRequest);
    }

    @Override
    public int getItemCount()
    {
        return my_course_items.size();
    }





}
