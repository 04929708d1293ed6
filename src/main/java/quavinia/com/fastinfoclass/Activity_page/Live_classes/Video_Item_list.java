/*
 * Lists videos for the student and shows them through Video_adapter. onCreate shows a progress
 * dialog and requests the address returned by url(). Each series entry becomes a Video_item
 * holding name, thumbnail, description, std_id, location and t_id. Subclasses override only url(),
 * so they keep the same layout, parsing and empty-state handling.
 */
package quavinia.com.fastinfoclass.Activity_page.Live_classes;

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

import quavinia.com.fastinfoclass.Adapter.Demo_video.Video_adapter;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Demo_video.Video_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The videos of one mode_id (demo videos are "0"), listed through Video_adapter.
 */
public class Video_Item_list extends AppCompatActivity {
    TextView back,notification_txt;
    RecyclerView recyclerView;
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

        // url() is called here, during onCreate, so an override must build its address from the
        // intent alone and not from fields a subclass sets after super.onCreate.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, url(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first, so a parse failure cannot leave the dialog showing.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    ArrayList<Video_item> list=new ArrayList<>();
                    // Any result other than "true" gives an empty list and therefore the
                    // empty-state text.
                    if (jsonObject.getString("result").equals("true")){
                        JSONArray jsonArray=jsonObject.getJSONArray("series");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject o=jsonArray.getJSONObject(i);
                            // Every field is read with getString, so a single entry missing any of
                            // the six keys throws and sends the whole reply to the catch below.
                            list.add(new Video_item(o.getString("name"),o.getString("thumbnail"),o.getString("description"),
                                    o.getString("std_id"),o.getString("location"),o.getString("t_id")));
                        }
                    }
                    notification_txt.setVisibility(list.isEmpty()?View.VISIBLE:View.GONE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(Video_Item_list.this));
                    recyclerView.setAdapter(new Video_adapter(Video_Item_list.this,list,false));
                } catch (Exception e) {
                    // No adapter is set here, so the RecyclerView stays blank beneath the
                    // empty-state text.
                    notification_txt.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        }));
    }

    /**
     * The default address. For example, mode_id 0 and std_id 7 give
     * fetch_video_list.php?mode_id=0&std_id=7 after the API base url.
     */
    protected String url(){
        return new Domain().getApi_url()+"fetch_video_list.php?mode_id="+getIntent().getStringExtra("mode_id")+"&std_id="+getIntent().getStringExtra("std_id");
    }
}
