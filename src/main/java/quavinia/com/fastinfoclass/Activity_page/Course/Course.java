/*
 * Shows the course catalogue by fetching the list from the API and laying it out as a grid. On
 * creation it sends one Volley GET to course_list.php under the API base from Domain. Each entry
 * of the reply's "series" array becomes a Course_item_list, and the whole list is handed to
 * Course_adapter inside a two-column staggered grid. Nothing is shown until the reply arrives. A
 * reply whose "result" is not "true", or that fails to parse, leaves the grid without an adapter.
 * The back control only finishes the activity.
 */
package quavinia.com.fastinfoclass.Activity_page.Course;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import quavinia.com.fastinfoclass.Adapter.Course.Course_adapter;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Course.Course_item_list;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Course extends AppCompatActivity {
    TextView back;
    ProgressDialog progressDialog;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_course);
        this.progressDialog = new ProgressDialog(this);
        this.recyclerView = findViewById(R.id.recyclerView_status);
        final Domain domain = new Domain();
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Course.this.finish();
            }
        });
        // The request runs asynchronously on a new queue. Volley delivers the listener on the main
        // thread, so the view setup inside it can touch the RecyclerView directly.
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, domain.getApi_url() + "course_list.php", new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Course.this.progressDialog.dismiss();
                    // Only the exact string "true" counts as success. Any other value skips
                    // building the list and shows no message.
                    if (jsonObject.getString("result").equals("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("series");
                        ArrayList<Course_item_list> arrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            Log.e("jsonList", item.toString());
                            // Every key is read with getString, so a missing key in any single
                            // entry throws and jumps to the catch below. In that case no entry is
                            // shown at all, not just the faulty one. The argument order must match
                            // the Course_item_list constructor, since all values are plain strings
                            // and a swap would not fail to compile.
                            arrayList.add(new Course_item_list(item.getString("id"), item.getString("image"), item.getString("course_name"), item.getString("course_price"), item.getString("server_url"), item.getString("admission_fee"), item.getString("one_moth_fee"), item.getString("sub_total_amount"), item.getString("gst_amount"), item.getString("fianl_amount"), item.getString("duration"), item.getString("faq_url"), item.getString("course_code"), item.getString("temp_sub_total"), item.getString("checkout_or_not"), item.getString("class_type"), item.getString("one_moth_fee_video"), item.getString("sub_total_amount_video"), item.getString("temp_sub_total_video"), item.getString("gst_amount_video"), item.getString("fianl_amount_video"), item.getString("is_emi")));
                        }
                        Course.this.recyclerView.setHasFixedSize(true);
                        Course.this.layoutManager = new LinearLayoutManager(Course.this);
                        Course.this.adapter = new Course_adapter(Course.this, arrayList, false);
                        // This grid is the layout the list actually uses: two spans in vertical
                        // orientation give two cards per row.
                        Course.this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                        Course.this.recyclerView.setAdapter(Course.this.adapter);
                    }
                } catch (Throwable t) {
                    // Any parse or missing-key error ends here silently, so the RecyclerView keeps
                    // no adapter and stays empty.
                    Course.this.progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));
    }
}
