/*
 * Lists the student's notifications. It fetches them with a Volley GET for the std_id saved in
 * "Mypref", turns each entry of the "series" array into a NotificationItem and shows them in a
 * RecyclerView. An empty-state image and text start hidden and appear only when the server reports
 * a count of "0". A progress dialog runs from launch until the reply or a network error, and
 * failures end in a toast.
 */
package quavinia.com.fastinfoclass.Activity_page.Notification;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import quavinia.com.fastinfoclass.Adapter.Notification.NotificationAdapter;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Notification.NotificationItem;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Notification extends AppCompatActivity {
    TextView back;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    ImageView image;
    TextView profile_completed,notification,dears,dateTime;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        ImageView n_img = findViewById(R.id.notification_img);
        TextView n_text = findViewById(R.id.notification_txt);

        // Hidden up front so they do not flash while the request is pending; only the count check
        // below makes them visible.
        n_img.setVisibility(View.INVISIBLE);
        n_text.setVisibility(View.INVISIBLE);

        sharedPreferences=getSharedPreferences("Mypref",MODE_PRIVATE);
        RequestQueue requestQueue  = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        back=findViewById(R.id.back);

        //        Back button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Domain domain = new Domain();
        // A missing std_id makes getString return null, which concatenation writes into the query
        // as the text null.
        String url = domain.getApi_url() + "fetch_notification.php?std_id="+sharedPreferences.getString("std_id",null);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // Malformed JSON throws here, before the dialog is dismissed, so the catch
                    // block has to dismiss it as well.
                    JSONObject jsonObject = new JSONObject(response);
                    progressDialog.dismiss();

                    String result =  jsonObject.getString("result");
                    // Any result other than "true" leaves the list unset and the empty-state views
                    // hidden, with the dialog already dismissed.
                    if(result.equals("true")){

                        JSONArray jsonArray = jsonObject.getJSONArray("series");
                        ArrayList<NotificationItem> list = new ArrayList<>();

                        // Every entry needs message, title, date_time and batch_code. One missing
                        // key throws and replaces the whole list with the error toast.
                        for (int i=0; i<jsonArray.length();i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            String message = object.getString("message");
                            String title = object.getString("title");
                            String date_time = object.getString("date_time");
                            String batch_code = object.getString("batch_code");

                            list.add(new NotificationItem(message,title,date_time,batch_code));
                        }
                        // The empty state follows the server's count field rather than the array
                        // length. Count is read after the loop, so an absent count also throws and
                        // discards the parsed list.
                        String counts = jsonObject.getString("count");

                        if(counts.equals("0")){
                            n_img.setVisibility(View.VISIBLE);
                            n_text.setVisibility(View.VISIBLE);
                        }

                        recyclerView=findViewById(R.id.recyclerview);
                        recyclerView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(Notification.this);
                        adapter = new NotificationAdapter(Notification.this,list,false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    }

                } catch (Throwable t) {
                    progressDialog.dismiss();
                    makeToast("Something went wrong!!! Please try again.");
                }}
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                makeToast("Something went wrong!!! Please try again.");
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Short toast helper used by both failure paths.
     */
    public void makeToast(String str){
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }
}
