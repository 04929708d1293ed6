/*
 * Lists the logged-in student's documents. onCreate shows a progress dialog, reads std_id from the
 * "Mypref" preferences and requests fetch_documents.php. Each series entry of the reply becomes a
 * Document_item (name and url), and the list is handed to Document_adapter. The empty-state text
 * appears when nothing comes back or the reply cannot be parsed.
 */
package quavinia.com.fastinfoclass.Activity_page.Documents;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import quavinia.com.fastinfoclass.Adapter.Documents.Document_adapter;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Documents.Document_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The student's documents, each downloadable through Document_adapter.
 */
public class Documents extends AppCompatActivity {
    TextView back,notification_txt;
    RecyclerView recyclerView;
    /**
     * Shown before the request and dismissed in both the success and the error callbacks.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        back=findViewById(R.id.back);
        notification_txt=findViewById(R.id.notification_txt);
        recyclerView=findViewById(R.id.recyclerview);
        progressDialog=new ProgressDialog(this);
        progressDialog.show();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If no std_id is stored, getString returns null and string concatenation puts the text
        // null into the query.
        String url=new Domain().getApi_url()+"fetch_documents.php?std_id="+getSharedPreferences("Mypref",MODE_PRIVATE).getString("std_id",null);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so a parse failure below cannot leave the dialog up.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    ArrayList<Document_item> list=new ArrayList<>();
                    if (jsonObject.getString("result").equals("true")){
                        JSONArray jsonArray=jsonObject.getJSONArray("series");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject o=jsonArray.getJSONObject(i);
                            list.add(new Document_item(o.getString("document_name"),o.getString("url")));
                        }
                    }
                    // The empty-state text is shown for a result other than "true" or for an empty
                    // series. Two entries, for example, hide it.
                    notification_txt.setVisibility(list.isEmpty()?View.VISIBLE:View.GONE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Documents.this));
                    recyclerView.setAdapter(new Document_adapter(Documents.this,list,false));
                } catch (Exception e) {
                    // A reply that is not JSON or lacks a field shows the empty-state text, and no
                    // adapter is set.
                    notification_txt.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors only close the dialog. No message is shown and no list is set.
                progressDialog.dismiss();
            }
        }));
    }
}
