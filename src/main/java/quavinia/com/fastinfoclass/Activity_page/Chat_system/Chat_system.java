/*
 * Shows the chat between a student and a teacher as a plain list of message texts, and posts new
 * messages. onCreate reads std_id, t_id and device_id from the launching intent and wires the
 * buttons. onStart loads the thread through fetch_chat, and each successful send clears the box
 * and calls fetch_chat again, so the list is always rebuilt from the server rather than added to
 * locally. Both kinds of request go through one RequestQueue, which onCreate must create before
 * onStart runs fetch_chat.
 */
package quavinia.com.fastinfoclass.Activity_page.Chat_system;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Messages between a student (std_id) and a teacher (t_id), and a box to send one more.
 */
public class Chat_system extends AppCompatActivity {
    TextView back,send;
    EditText message;
    ListView chat_list;
    RequestQueue requestQueue;
    /**
     * Protected so a subclass can replace the ids after super.onCreate returns. fetch_chat and the
     * send request only read them later, in onStart and on a tap.
     */
    protected String std_id,t_id,device_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_system);
        back=findViewById(R.id.back);
        send=findViewById(R.id.send);
        message=findViewById(R.id.message);
        chat_list=findViewById(R.id.chat_list);
        requestQueue=Volley.newRequestQueue(this);
        std_id=getIntent().getStringExtra("std_id");
        t_id=getIntent().getStringExtra("t_id");
        device_id=getIntent().getStringExtra("device_id");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so a message made only of spaces counts as empty and is never posted.
                final String text=message.getText().toString().trim();
                if (text.isEmpty()){
                    message.setError("Field can't be empty");
                    return;
                }
                requestQueue.add(new StringRequest(Request.Method.POST, new Domain().getApi_url()+"send_chat.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared only after the server answers. On an error the text stays in the
                        // box so it can be sent again.
                        message.setText("");
                        fetch_chat();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }){
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params=new HashMap<>();
                        params.put("std_id",std_id);
                        params.put("t_id",t_id);
                        params.put("message",text);
                        // A missing device_id extra is sent as an empty string instead of a null
                        // map value.
                        params.put("device_id",device_id==null?"":device_id);
                        return params;
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so the thread is reloaded after coming back from
        // elsewhere, not only on first open.
        fetch_chat();
    }

    private void fetch_chat(){
        // The ids are appended as they are. For example, std_id 12 and t_id 3 give
        // fetch_chat.php?std_id=12&t_id=3 after the API base url.
        String url=new Domain().getApi_url()+"fetch_chat.php?std_id="+std_id+"&t_id="+t_id;
        requestQueue.add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    ArrayList<String> list=new ArrayList<>();
                    // Any result other than "true" leaves the list empty, which clears the thread
                    // on screen.
                    if (jsonObject.getString("result").equals("true")){
                        JSONArray jsonArray=jsonObject.getJSONArray("series");
                        for (int i=0;i<jsonArray.length();i++){
                            list.add(jsonArray.getJSONObject(i).getString("message"));
                        }
                    }
                    // A new adapter each time replaces the whole list, so the view shows exactly
                    // the server's current series.
                    chat_list.setAdapter(new ArrayAdapter<>(Chat_system.this, android.R.layout.simple_list_item_1, list));
                } catch (Exception e) {
                    // Malformed JSON leaves the previous list on screen, because no adapter is
                    // set.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }
}
