/*
 * Shows the signed-in student's online test results, or a prompt to buy a course, depending on a
 * status flag saved in shared preferences. When the flag is "0", a Volley request asks the server
 * for the student's test status, and its JSON reply decides which of three panels is shown: the
 * open_close panel, the results area, or the no-internet card. Result rows whose btn_status is "0"
 * become Online_test_item objects and are handed to a Result_adapter on the RecyclerView. The
 * callbacks only change view visibility and the adapter, so all screen state lives in the views
 * found in onCreate.
 */
package quavinia.com.fastinfoclass.Activity_page.Online_Test;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import quavinia.com.fastinfoclass.Activity_page.Course.Course;
import quavinia.com.fastinfoclass.Adapter.Online_Test.Result_adapter;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Online_Test.Online_test_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Test_result extends AppCompatActivity {
    TextView back,apply_text;
    RecyclerView recyclerView;
    SharedPreferences sharedPreferences,sharedPreferences1;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    WebView mywebview;
    CardView no_internet;
    TextView try_again;
    LinearLayout open_close;
    TextView text_change;
    ConstraintLayout constraintLayout;
    TextView buy_now,call,faq;
    TextView header;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

          open_close=findViewById(R.id.open_close);
          buy_now=findViewById(R.id.buy_now);
        // Two preference files are read: "Mypref_splash" supplies status_id and "Mypref" supplies
        // std_id for the request URL.
        sharedPreferences=getSharedPreferences("Mypref_splash", MODE_PRIVATE);
        sharedPreferences1=getSharedPreferences("Mypref", MODE_PRIVATE);
        back=findViewById(R.id.back);
        recyclerView=findViewById(R.id.recyclerview);
        no_internet=findViewById(R.id.no_internet);
        try_again=findViewById(R.id.try_again);
        constraintLayout=findViewById(R.id.internet_webview);
        // Both the open_close panel and the results area start hidden, so nothing shows until the
        // server reply or the purchase branch decides.
        open_close.setVisibility(View.GONE);
        constraintLayout.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        text_change=findViewById(R.id.text_change);
        // status_id must be present in "Mypref_splash", because equals is called directly on the
        // value returned here; only "0" leads to a network call.
        if(sharedPreferences.getString("status_id",null).equals("0")){
            text_change.setText("Dear Student Please complete course.");
            buy_now.setVisibility(View.GONE);
            RequestQueue queue = Volley.newRequestQueue(this);
            // The student id goes in the query string even though the request is sent as POST with
            // no body.
            String url =new Domain().getApi_url()+"check_user_test_status.php?std_id="+sharedPreferences1.getString("std_id",null);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try{
                        JSONObject j=new JSONObject(response);
                        String message=j.getString("message");
                        // A message of "0" means there are no results to show, so the open_close
                        // panel replaces the results area.
                        if (message.equals("0")){
                            constraintLayout.setVisibility(View.GONE);
                            open_close.setVisibility(View.VISIBLE);


                        }
                        else {

                            open_close.setVisibility(View.GONE);
                            no_internet.setVisibility(View.GONE);
                            constraintLayout.setVisibility(View.VISIBLE);
                            JSONObject jsonObject=new JSONObject(response);
                            open_close.setVisibility(View.GONE);
                            constraintLayout.setVisibility(View.VISIBLE);
                            String str_value=jsonObject.getString("result");
                            // The list is built only when "result" is the string "true"; for any
                            // other value the results area stays visible but gets no adapter.
                            if(str_value.equals("true"))
                            {
                                JSONArray jsonArray=jsonObject.getJSONArray("series");

                                // Collect the tests whose button status is "0"
                                ArrayList<Online_test_item> al_test = new ArrayList<>();
                                // Each entry is checked on its own and visibility is never
                                // switched back inside the loop. For example, with btn_status
                                // values "0", "1", "0", two items are added, but the "1" entry
                                // leaves open_close visible and the results area hidden, even
                                // though the adapter is still attached below.
                                for(int i=0; i<jsonArray.length(); i++) {
                                    JSONObject series_object = jsonArray.getJSONObject(i);
                                    String btn_status=series_object.getString("btn_status");
                                    if (btn_status.equals("0")){
                                        String id = series_object.getString("id");
                                        String b_id = series_object.getString("b_id");
                                        String std_id = series_object.getString("std_id");
                                        String date_time = series_object.getString("date_time");
                                        String test_id = series_object.getString("test_id");
                                        String teacher_id = series_object.getString("teacher_id");
                                        String test_name = series_object.getString("test_name");
                                        String batch_id = series_object.getString("batch_id");
                                        String test_date= series_object.getString("test_date");
                                        String t_name = series_object.getString("t_name");
                                        String result = series_object.getString("result");
                                        // Arguments follow the constructor's order, and
                                        // btn_status, which is always "0" on this path, comes
                                        // last.
                                        al_test.add(new Online_test_item(id, b_id, std_id, date_time, test_id, teacher_id,test_name, batch_id, test_date,t_name, result,btn_status));
                                    }
                                    else {
                                        open_close.setVisibility(View.VISIBLE);
                                        constraintLayout.setVisibility(View.GONE);
                                    }


                                }

                                recyclerView = findViewById(R.id.recyclerview);
                                recyclerView.setHasFixedSize(true);
                                layoutManager = new LinearLayoutManager(Test_result.this);
                                // The adapter gets only the filtered entries, so an empty list
                                // gives an empty RecyclerView rather than an error.
                                adapter = new Result_adapter(Test_result.this, al_test,false);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(adapter);


                            }

                        }

                    }
                    catch (Throwable t){
                        // A reply that is not JSON or lacks any key read above ends here and shows
                        // the open_close panel, not the no-internet card.
                        open_close.setVisibility(View.VISIBLE);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Only Volley transport or HTTP errors reach this listener and show the
                    // no-internet card.
                    no_internet.setVisibility(View.VISIBLE);
                }
            });
            // The request runs asynchronously, and Volley delivers both callbacks on the main
            // thread, so the views can be changed directly.
            queue.add(stringRequest);
        }
        else {
            // Any status other than "0" skips the server call and shows the buy button instead.
            text_change.setText("Please Buy Any Course");
            buy_now.setVisibility(View.VISIBLE);
        }

        // The listener is attached in both branches, but the button can only be tapped when the
        // purchase branch has made it visible.
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(Test_result.this,Course.class);
                startActivity(intent);
            }
        });
    }
}
