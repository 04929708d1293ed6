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
        setContentView((int) R.layout.activity_course);
        this.progressDialog = new ProgressDialog(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView_status);
        final Domain domain = new Domain();
        TextView textView = (TextView) findViewById(R.id.back);
        this.back = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Course.this.finish();
            }
        });
        Volley.newRequestQueue(this).add(new StringRequest(0, domain.getProfile_img() + "course_list.php", new Response.Listener<String>() {
            public void onResponse(String str) {
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    Course.this.progressDialog.dismiss();
                    if (jSONObject.getString("result").equals("true")) {
                        JSONArray jSONArray = jSONObject.getJSONArray("series");
                        ArrayList<Course_item_list> arrayList = new ArrayList<>();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                            Log.e("jsonList", jSONObject2.toString());
                            String string = jSONObject2.getString("id");
                            String string2 = jSONObject2.getString("image");
                            String string3 = jSONObject2.getString("course_name");
                            String string4 = jSONObject2.getString("course_price");
                            String string5 = jSONObject2.getString("server_url");
                            String string6 = jSONObject2.getString("admission_fee");
                            String string7 = jSONObject2.getString("one_moth_fee");
                            String string8 = jSONObject2.getString("sub_total_amount");
                            String string9 = jSONObject2.getString("gst_amount");
                            String string10 = jSONObject2.getString("fianl_amount");
                            String string11 = jSONObject2.getString("duration");
                            String string12 = jSONObject2.getString("faq_url");
                            arrayList.add(new Course_item_list(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, jSONObject2.getString("course_code"), jSONObject2.getString("temp_sub_total"), jSONObject2.getString("checkout_or_not"), jSONObject2.getString("class_type"), jSONObject2.getString("one_moth_fee_video"), jSONObject2.getString("sub_total_amount_video"), jSONObject2.getString("temp_sub_total_video"), jSONObject2.getString("gst_amount_video"), jSONObject2.getString("fianl_amount_video"), jSONObject2.getString("is_emi")));
                        }
                        Course.this.recyclerView.setHasFixedSize(true);
                        Course.this.layoutManager = new LinearLayoutManager(Course.this);
                        Course course = Course.this;
                        course.adapter = new Course_adapter(course, arrayList, false);
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
                        Course.this.recyclerView.setLayoutManager(staggeredGridLayoutManager);
                        Course.this.recyclerView.setAdapter(Course.this.adapter);
                    }
                } catch (Throwable unused) {
                    Course.this.progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));
    }
}
