/*
 * Lists the signed-in student's payment records. On create, it sends one GET request with the
 * phone number saved under std_phone, parses the reply's series array into Payment_record_item
 * rows and binds them to the RecyclerView through Payment_record_adapter. A progress dialog covers
 * the request. A notice text appears when the server reports zero records or the reply cannot be
 * parsed, and a toast appears on a network error.
 */
package quavinia.com.fastinfoclass.Activity_page.Payment;

import android.app.ProgressDialog;
import android.content.Context;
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

import quavinia.com.fastinfoclass.Adapter.Payment.Payment_record_adapter;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Payment.Payment_record_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Payment_record extends AppCompatActivity {
    TextView back,dears,profile_completed,dateTime,notification;
    ImageView image;
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_record);
        // Hidden at the start and made visible only for a zero count or a parse failure.
        TextView n_text=findViewById(R.id.notification_txt);
        n_text.setVisibility(View.INVISIBLE);
        sharedPreferences = getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        progressDialog =  new ProgressDialog(this);
        // Closed on every path: after a successful parse, in the catch, and in the error listener.
        progressDialog.show();


        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        Domain domain=new Domain();
        // The query parameter named std_id carries the saved phone number; with no saved phone,
        // the text null is sent.
        String url=domain.getApi_url()+"fetch_payment_record.php?std_id="+sharedPreferences.getString("std_phone",null);



        StringRequest stringRequest = new StringRequest(Request.Method.GET,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    // Dismissed only after the JSON parses; if the constructor throws, the catch
                    // closes the dialog instead.
                    progressDialog.dismiss();
                    // Any other result value shows nothing, and the notice stays hidden.
                    if (jsonObject.getString("result").equals("true")) {

                        JSONArray jsonArray_series = jsonObject.getJSONArray("series");


                        ArrayList<Payment_record_item> list = new ArrayList<>();

                        // Each entry must have all six keys; a missing key throws, and the catch
                        // shows the notice with no list bound.
                        for (int i = 0; i < jsonArray_series.length(); i++) {
                            JSONObject o = jsonArray_series.getJSONObject(i);
                            String p_std_name = o.getString("p_std_name");
                            String p_id = o.getString("payment_id");
                            String p_std_status = o.getString("p_txn_status");
                            String p_std_amount = o.getString("p_amount");
                            String p_std_date_time = o.getString("p_date_time");
                            String std_course = o.getString("std_course");

                            list.add(new Payment_record_item(p_std_name,p_id,p_std_status,p_std_amount,p_std_date_time,std_course));
                        }


                        // count is compared as the string 0, and the empty list is still bound
                        // afterwards; a missing count key throws and ends in the catch.
                        if(jsonObject.getString("count").equals("0")){
                            n_text.setVisibility(View.VISIBLE);
                        }

                        // The RecyclerView is looked up only here, so it is set up only when
                        // result is true.
                        recyclerView = findViewById(R.id.recyclerview);
                        recyclerView.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(Payment_record.this);
                        adapter = new Payment_record_adapter(Payment_record.this, list,false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                    }

                } catch (Throwable t) {
                    progressDialog.dismiss();
                    n_text.setVisibility(View.VISIBLE);
                }
            }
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
     * Shows a short toast with the given text.
     */
    public void makeToast(String s){
        Toast.makeText(this,s,Toast.LENGTH_SHORT).show();
    }


}
