/*
 * Shows the student's online tests after first asking the server for a test status. It sends a
 * Volley POST with std_id from "Mypref" in the query string and picks a view from the reply's
 * message. A message of "0" or "1" shows the open_close panel, while any other value shows a list
 * built from the "series" array as Online_test_items. A parse failure also falls back to the
 * open_close panel, and a network error shows the no_internet card. The panel and the list
 * container both start hidden, so nothing shows until the reply decides.
 */
package quavinia.com.fastinfoclass.Activity_page.Online_Test;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import quavinia.com.fastinfoclass.Adapter.Online_Test.Online_test_adapter;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Online_Test.Online_test_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Online_test extends AppCompatActivity {
    TextView back,apply_text,try_again,faq,call,text_change;
    WebView mywebview;
    CardView no_internet;
    ConstraintLayout constraintLayout;
    SharedPreferences sharedPreferences,sharedPreferences1;
    TextView header;
    RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    LinearLayout open_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_test);

        open_close = findViewById(R.id.open_close);
        // Two preference files are opened; the request below reads std_id only from "Mypref".
        sharedPreferences=getSharedPreferences("Mypref_splash",MODE_PRIVATE);
        sharedPreferences1=getSharedPreferences("Mypref",MODE_PRIVATE);
        back = findViewById(R.id.back);
        recyclerView= findViewById(R.id.recyclerview);
        no_internet = findViewById(R.id.no_internet);
        try_again = findViewById(R.id.try_again);
        constraintLayout = findViewById(R.id.internet_webview);

        // Both containers begin gone so the screen shows neither state while the status request is
        // in flight.
        open_close.setVisibility(View.GONE);
        constraintLayout.setVisibility(View.GONE);
        //        Back button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        text_change = findViewById(R.id.text_change);
        final RequestQueue requestQueue  = Volley.newRequestQueue(this);
        Domain domain=new Domain();
        String url=domain.getApi_url()+"check_user_test_status.php?std_id="+sharedPreferences1.getString("std_id",null);
        // Although sent as POST, the request carries its only parameter in the URL and supplies no
        // body.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    // For example, message "1" hides the list container and shows open_close,
                    // exactly as "0" does; only other values go on to read the list.
                    if (message.equals("0")) {
                        constraintLayout.setVisibility(View.GONE);
                        open_close.setVisibility(View.VISIBLE);
                    }else if(message.equals("1")){
                        constraintLayout.setVisibility(View.GONE);
                        open_close.setVisibility(View.VISIBLE);
                    }else{
                        open_close.setVisibility(View.GONE);
                        // The list branch hides no_internet along with open_close so that only the
                        // list container stays visible.
                        no_internet.setVisibility(View.GONE);
                        constraintLayout.setVisibility(View.VISIBLE);


                        JSONObject jsonObject1 = new JSONObject(response);
                        open_close.setVisibility(View.GONE);
                        constraintLayout.setVisibility(View.VISIBLE);

                        // The result key is read from the same reply. When it is not "true" the
                        // container stays visible with no adapter attached.
                        String result =  jsonObject1.getString("result");
                        if(result.equals("true")){

                        JSONArray jsonArray = jsonObject1.getJSONArray("series");
                        ArrayList<Online_test_item> list = new ArrayList<>();

                        // All twelve keys must exist in each entry, including a per-test result
                        // and btn_status. One missing key throws, and the catch shows open_close
                        // instead of the list.
                        for (int i=0; i<jsonArray.length();i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.getString("id");
                            String b_id = object.getString("b_id");
                            String std_id = object.getString("std_id");
                            String date_time = object.getString("date_time");
                            String test_id = object.getString("test_id");
                            String teacher_id = object.getString("teacher_id");
                            String test_name = object.getString("test_name");
                            String batch_id = object.getString("batch_id");
                            String test_date = object.getString("test_date");
                            String t_name = object.getString("t_name");
                            String result2 = object.getString("result");
                            String btn_status = object.getString("btn_status");

                            Online_test_item item = new Online_test_item(id,b_id,std_id,date_time,test_id,teacher_id,test_name,batch_id,test_date,t_name,result2,btn_status);
                            list.add(item);
                        }

                        recyclerView=findViewById(R.id.recyclerview);
                        recyclerView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(Online_test.this);
                        adapter = new Online_test_adapter(Online_test.this,list,false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    }
                        }

                } catch (Throwable t) {
                    // Any failure while parsing, including a missing message key, shows the
                    // open_close panel; this screen shows no toast.
                    open_close.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error reveals the no_internet card and leaves both other
                // containers hidden.
                no_internet.setVisibility(View.VISIBLE);
            }
        });
        requestQueue.add(stringRequest);
    }
}
