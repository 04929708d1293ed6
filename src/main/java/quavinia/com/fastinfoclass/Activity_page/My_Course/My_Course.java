/*
 * Shows the signed-in student's courses. On creation it reads the phone number saved in the
 * "Mypref" preferences and requests that number's course details with a Volley GET. It then fills
 * a RecyclerView with one My_course_item for each entry of the returned "data" array. A progress
 * dialog covers the screen from launch until the reply or an error arrives, and both failure paths
 * end in the same toast. The page_id extra from the launching Intent is passed on to the adapter
 * unchanged.
 */
package quavinia.com.fastinfoclass.Activity_page.My_Course;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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

import quavinia.com.fastinfoclass.Adapter.My_course.My_course_adapter;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.My_course.My_course_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class My_Course extends AppCompatActivity {


    /**
     * Found and filled only inside the response callback, so it stays null until the course list
     * has loaded.
     */
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    SharedPreferences sharedPreferences;

    ProgressDialog progressDialog;
    TextView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__course);
        TextView n_text = findViewById(R.id.notification_txt);
        // The profile and notification screens read this same preferences file, and the phone
        // stored in it under std_phone keys this request.
        sharedPreferences = getSharedPreferences("Mypref", MODE_PRIVATE);

        RequestQueue requestQueue  = Volley.newRequestQueue(this);
        // Shown before the request is queued, then dismissed in the success, parse-failure and
        // network-error paths.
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
        // If std_phone was never saved, getString returns null and string concatenation puts the
        // literal text null into the query.
        String url = domain.getApi_url() + "course_std_details.php?mobile="+sharedPreferences.getString("std_phone",null);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    // Parsing comes first, so malformed JSON jumps straight to the catch block,
                    // which also dismisses the dialog.
                    JSONObject jsonObject = new JSONObject(response);
                    progressDialog.dismiss();

                    String message_text =  jsonObject.getString("message");
                    // A message of "1" reveals the notification text; any other value leaves it as
                    // the layout declares it.
                    if(message_text.equals("1")){
                       n_text.setVisibility(View.VISIBLE);
                    }

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    ArrayList<My_course_item> list = new ArrayList<>();

                    // Each array entry must carry all thirteen keys. getString throws on a missing
                    // one, which abandons the whole list and shows the error toast instead of a
                    // partial list.
                    for (int i=0; i<jsonArray.length();i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        String course_name = object.getString("course_name");
                        String p_date_time = object.getString("p_date_time");
                        String p_txn_status = object.getString("p_txn_status");
                        String activation_status = object.getString("activation_status");
                        String expire_date = object.getString("expire_date");
                        String one_moth_fee = object.getString("one_moth_fee");
                        String std_id = object.getString("std_id");
                        String t_id = object.getString("t_id");
                        String t_name = object.getString("t_name");
                        String b_name = object.getString("b_name");
                        String b_timing = object.getString("b_timing");
                        String course_code = object.getString("course_code");
                        String class_type = object.getString("class_type");

                        list.add(new My_course_item(course_name,p_date_time,p_txn_status,activation_status,expire_date,one_moth_fee,std_id,t_id,t_name,b_name,b_timing,course_code,class_type));
                    }





                    recyclerView=findViewById(R.id.recyclerview);
                    recyclerView.setHasFixedSize(true);
                    layoutManager = new LinearLayoutManager(My_Course.this);
                    // The adapter receives the list built above plus the page_id extra, which is
                    // null when the launching Intent carried none.
                    adapter = new My_course_adapter(My_Course.this,list,false,getIntent().getStringExtra("page_id"));
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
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
     * Short toast helper shared by both failure callbacks.
     */
    public void makeToast(String str){
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

}
