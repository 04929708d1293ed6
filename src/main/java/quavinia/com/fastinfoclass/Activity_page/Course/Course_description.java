package quavinia.com.fastinfoclass.Activity_page.Course;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import quavinia.com.fastinfoclass.Activity_page.Faq;
import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_page;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Course_description extends AppCompatActivity {
    public static final String Mypref = "Mypref";
    public static final String status = "status";
    public static final String std_email = "std_email";
    public static final String std_id = "std_id";
    public static final String std_password = "std_password";
    public static final String std_phone = "std_phone";
    public static final String std_state = "std_state";
    public static final String std_university = "std_university";
    public static final String user_name = "user_name";
    TextView apply_text;
    TextView back;
    TextView buy_now;
    TextView call;
    TextView faq;
    TextView header;
    ProgressBar myProgressBar;
    CardView no_internet;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;
    String std_RegisteredID;
    TextView try_again;
    WebView mywebview;
    String stEmail;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_course_description);
        this.mywebview = (WebView) findViewById(R.id.webview);
        this.myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        this.header = (TextView) findViewById(R.id.header);
        this.back = (TextView) findViewById(R.id.back);
        this.faq = (TextView) findViewById(R.id.faq);
        this.call = (TextView) findViewById(R.id.call);
        this.no_internet = (CardView) findViewById(R.id.no_internet);
        this.buy_now = (TextView) findViewById(R.id.buy_now);
        this.try_again = (TextView) findViewById(R.id.try_again);
        this.no_internet.setVisibility(8);
        this.header.setText(getIntent().getStringExtra("header_txt"));
        this.progressDialog = new ProgressDialog(this);
        this.sharedPreferences = getSharedPreferences("Mypref", 0);
        check_internet();
        getRegisteredID();
        loginProcess();
        this.call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String str = "tel:" + "01234567890";
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse(str));
                Course_description.this.startActivity(intent);
            }
        });
        this.faq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Course_description.this, Faq.class);
                intent.putExtra("price", Course_description.this.getIntent().getStringExtra("price"));
                intent.putExtra("header_txt", Course_description.this.getIntent().getStringExtra("header_txt"));
                intent.putExtra("server_url", Course_description.this.getIntent().getStringExtra("server_url"));
                intent.putExtra("course_id", Course_description.this.getIntent().getStringExtra("course_id"));
                intent.putExtra("course_type", Course_description.this.getIntent().getStringExtra("course_type"));
                intent.putExtra("adminsion_fee", Course_description.this.getIntent().getStringExtra("adminsion_fee"));
                intent.putExtra("one_month_fee", Course_description.this.getIntent().getStringExtra("one_month_fee"));
                intent.putExtra("sub_tot", Course_description.this.getIntent().getStringExtra("sub_tot"));
                intent.putExtra("sub_tot_temp", Course_description.this.getIntent().getStringExtra("sub_tot_temp"));
                intent.putExtra("gst_amount", Course_description.this.getIntent().getStringExtra("gst_amount"));
                intent.putExtra("final_amount", Course_description.this.getIntent().getStringExtra("final_amount"));
                intent.putExtra("duration", Course_description.this.getIntent().getStringExtra("duration"));
                intent.putExtra("faq", Course_description.this.getIntent().getStringExtra("faq"));
                intent.putExtra("checkout_or_not", Course_description.this.getIntent().getStringExtra("checkout_or_not"));
                Course_description.this.startActivity(intent);
            }
        });
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Course_description.this.finish();
            }
        });
        this.try_again.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Course_description.this.check_internet();
            }
        });
        this.buy_now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (Course_description.this.getIntent().getStringExtra("class_type").equals("1")) {
                    final Dialog dialog = new Dialog(Course_description.this);
                    dialog.setContentView((int) R.layout.select_classes_mode_popup);
                    TextView textView = (TextView) dialog.findViewById(R.id.live_int_classes);
                    TextView textView2 = (TextView) dialog.findViewById(R.id.live_classes);
                    textView.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Course_description.this.add_to_db_classes(Course_description.this.getIntent().getStringExtra("course_type"), Course_description.this.getIntent().getStringExtra("adminsion_fee"), Course_description.this.getIntent().getStringExtra("one_month_fee"), Course_description.this.getIntent().getStringExtra("sub_tot"), Course_description.this.getIntent().getStringExtra("gst_amount"), Course_description.this.getIntent().getStringExtra("final_amount"), "0");
                        }
                    });
                    textView2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            Course_description.this.add_to_db_classes(Course_description.this.getIntent().getStringExtra("course_type"), Course_description.this.getIntent().getStringExtra("adminsion_fee"), Course_description.this.getIntent().getStringExtra("one_month_fee_video"), Course_description.this.getIntent().getStringExtra("sub_tot_video"), Course_description.this.getIntent().getStringExtra("gst_amount_video"), Course_description.this.getIntent().getStringExtra("final_amount_video"), "1");
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.show();
                } else if ("placeholder.user@mail.example".equalsIgnoreCase(Course_description.this.sharedPreferences.getString(Course_description.std_email, null))) {
                    final Dialog dass_bootm = new Dialog(Course_description.this);
                    dass_bootm.setContentView(R.layout.email_checking_popup);

                    EditText etEmail = dass_bootm.findViewById(R.id.etEmail);
                    TextView tvError = dass_bootm.findViewById(R.id.tvError);
                    TextView update = dass_bootm.findViewById(R.id.update);
                    update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stEmail = etEmail.getText().toString().trim();
                            if (stEmail.isEmpty()) {
                                etEmail.setError("Field can't be empty");
                            } else {
                                dass_bootm.dismiss();
                                final RequestQueue queue = Volley.newRequestQueue(Course_description.this);
                                StringRequest request = new StringRequest(1, System.getProperty("marketing.url", "https://courses.example/") + "marketting/api/email_change_from_std_id", new Response.Listener<String>() {
                                    public void onResponse(String response) {
                                        Course_description.this.progressDialog.dismiss();
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            if (jsonObject.getString("status").equals("1")) {
                                                final Dialog dass1 = new Dialog(Course_description.this);
                                                dass1.setContentView((int) R.layout.checkout_or_not_popup);
                                                TextView messages = (TextView) dass1.findViewById(R.id.messages);

                                                messages.setText("Your Email ID is Successfully Updated");
                                                ((TextView) dass1.findViewById(R.id.close_tab)).setOnClickListener(new View.OnClickListener() {
                                                    public void onClick(View view) {
                                                        dass1.dismiss();

                                                        loginProcess();

                                                        Course_description.this.add_to_db_classes(Course_description.this.getIntent().getStringExtra("course_type"), Course_description.this.getIntent().getStringExtra("adminsion_fee"), Course_description.this.getIntent().getStringExtra("one_month_fee"), Course_description.this.getIntent().getStringExtra("sub_tot"), Course_description.this.getIntent().getStringExtra("gst_amount"), Course_description.this.getIntent().getStringExtra("final_amount"), Course_description.this.getIntent().getStringExtra("class_type"));
                                                    }
                                                });
                                                dass1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                                dass1.show();
                                            } else {
                                                Toast.makeText(Course_description.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                                tvError.setText(jsonObject.getString("message"));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    public void onErrorResponse(VolleyError volleyError) {
                                        Course_description.this.progressDialog.dismiss();
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() {
                                        Map<String, String> hashMap = new HashMap<>();
                                        hashMap.put(Course_description.std_id, Course_description.this.std_RegisteredID);
                                        hashMap.put("std_app_id", Course_description.this.sharedPreferences.getString(Course_description.std_id, null));
                                        hashMap.put("std_email", etEmail.getText().toString());
                                        return hashMap;
                                    }
                                };
                                request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1.0f));
                                queue.add(request);
                            }
                        }
                    });
                    dass_bootm.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dass_bootm.show();
                } else {
                    Course_description.this.add_to_db_classes(Course_description.this.getIntent().getStringExtra("course_type"), Course_description.this.getIntent().getStringExtra("adminsion_fee"), Course_description.this.getIntent().getStringExtra("one_month_fee"), Course_description.this.getIntent().getStringExtra("sub_tot"), Course_description.this.getIntent().getStringExtra("gst_amount"), Course_description.this.getIntent().getStringExtra("final_amount"), Course_description.this.getIntent().getStringExtra("class_type"));
                }
            }
        });
    }

    private void loginProcess() {
        final RequestQueue newRequestQueue = Volley.newRequestQueue(this);
        String str = new Domain().getProfile_img() + "login.php";
        Log.e("login_parameter:", this.sharedPreferences.getString(std_phone, null));
        newRequestQueue.add(new StringRequest(1, str, new Response.Listener<String>() {
            public void onResponse(String str) {
                try {
                    Course_description.this.progressDialog.dismiss();
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.getString("message").equals("0")) {
                        storeLogin(Course_description.this.sharedPreferences, jSONObject);
                    }
                } catch (Throwable unused) {
                    Course_description.this.progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                Course_description.this.progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("mobile", Course_description.this.sharedPreferences.getString(std_phone, null));
                hashMap.put("password", Course_description.this.sharedPreferences.getString(std_password, null));
                return hashMap;
            }
        });
    }

    /**
     * Stores a login.php answer as the logged-in student's profile.
     */
    public static void storeLogin(SharedPreferences sharedPreferences, JSONObject jSONObject) throws JSONException {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(Course_description.user_name, jSONObject.getString("name"));
        edit.putString(Course_description.std_id, jSONObject.getString("std_id"));
        edit.putString(Course_description.std_email, jSONObject.getString("std_email"));
        edit.putString(Course_description.std_phone, jSONObject.getString("std_phone"));
        edit.putString(Course_description.std_university, jSONObject.getString("std_qualification"));
        edit.putString(Course_description.std_password, jSONObject.getString("std_password"));
        edit.putString(Course_description.std_state, jSONObject.getString("std_state"));
        edit.putBoolean(Course_description.status, true);
        edit.apply();
    }

    private void add_to_db_classes(final String course_type, final String admission_fee, final String one_mon_fee, final String sub_tot, final String gst_amount, final String final_amount, final String class_type) {
        final Domain domain = new Domain();
        this.progressDialog.show();
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Please Wait");
        RequestQueue newRequestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(1, domain.getProfile_img() + "buy_now_insert_std_details.php", new Response.Listener<String>() {
            public void onResponse(String str) {
                Course_description.this.progressDialog.dismiss();

                try {
                    Log.e("response", str);
                    JSONObject jSONObject = new JSONObject(str);
                    if (Course_description.this.getIntent().getStringExtra("checkout_or_not").equals("1")) {
                        final Dialog dass = new Dialog(Course_description.this);
                        dass.setContentView((int) R.layout.checkout_or_not_popup);
                        ((TextView) dass.findViewById(R.id.close_tab)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dass.dismiss();
                            }
                        });
                        dass.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dass.show();
                    } else {
                        Course_description.this.std_RegisteredID = jSONObject.getString(Course_description.std_id);
                        Intent intent = new Intent(Course_description.this, Payment_page.class);
                        intent.putExtra("page_details", "0");
                        intent.putExtra("price", Course_description.this.getIntent().getStringExtra("price"));
                        intent.putExtra("header_txt", Course_description.this.getIntent().getStringExtra("header_txt"));
                        intent.putExtra("server_url", Course_description.this.getIntent().getStringExtra("server_url"));
                        intent.putExtra("course_type", Course_description.this.getIntent().getStringExtra("course_type"));
                        intent.putExtra("adminsion_fee", jSONObject.getString("admission_fee"));
                        intent.putExtra("one_month_fee", jSONObject.getString("one_moth_fee"));
                        intent.putExtra("sub_tot", jSONObject.getString("sub_total_amount"));
                        intent.putExtra("sub_tot_temp", Course_description.this.getIntent().getStringExtra("sub_tot_temp"));
                        intent.putExtra("gst_amount", jSONObject.getString("gst_amount"));
                        intent.putExtra("final_amount", jSONObject.getString("fianl_amount"));
                        intent.putExtra("duration", Course_description.this.getIntent().getStringExtra("duration"));
                        intent.putExtra("course_id", jSONObject.getString(Course_description.std_id));
                        intent.putExtra("faq", Course_description.this.getIntent().getStringExtra("faq"));
                        Course_description.this.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(Course_description.this, "Something went wrong!!! Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                Course_description.this.progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                Log.e("response", Course_description.this.getIntent().getStringExtra("sub_tot"));
                hashMap.put("name", Course_description.this.sharedPreferences.getString(Course_description.user_name, null));
                hashMap.put("email", Course_description.this.sharedPreferences.getString(Course_description.std_email, null));
                hashMap.put("mobile", Course_description.this.sharedPreferences.getString(Course_description.std_phone, null));
                hashMap.put("qulification", Course_description.this.sharedPreferences.getString(Course_description.std_university, null));
                hashMap.put("state", Course_description.this.sharedPreferences.getString(Course_description.std_state, null));
                hashMap.put("password", Course_description.this.sharedPreferences.getString(Course_description.std_password, null));
                hashMap.put("course_code", course_type);
                hashMap.put("adminsion_fee", admission_fee);
                hashMap.put("one_month_fee", one_mon_fee);
                hashMap.put("sub_tot", sub_tot);
                hashMap.put("gst_amount", gst_amount);
                hashMap.put("final_amount", final_amount);
                hashMap.put("app_std_id", Course_description.this.sharedPreferences.getString(Course_description.std_id, null));
                hashMap.put("class_type", class_type);
                return hashMap;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1.0f));
        newRequestQueue.add(request);
    }

    public void getRegisteredID() {
        RequestQueue newRequestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(1, System.getProperty("marketing.url", "https://courses.example/") + "marketting/api/get_std_id", new Response.Listener<String>() {
            public void onResponse(String str) {
                Course_description.this.progressDialog.dismiss();

                try {
                    Log.e("response_api", str);
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.getString("status").equals("1")) {
                        Course_description.this.std_RegisteredID = jSONObject.getString(Course_description.std_id);
                        Log.e("Registered ID", Course_description.this.std_RegisteredID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                Course_description.this.progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                Log.e("response_forID", Course_description.this.sharedPreferences.getString(Course_description.std_id, null) + "\n" + Course_description.this.sharedPreferences.getString(Course_description.std_email, null));
                hashMap.put("std_app_id", Course_description.this.sharedPreferences.getString(Course_description.std_id, null));
                return hashMap;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, 1.0f));
        newRequestQueue.add(request);
    }

    private void check_internet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo mobile = connectivityManager.getNetworkInfo(0), wifi = connectivityManager.getNetworkInfo(1);
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            Domain domain = new Domain();
            this.mywebview.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    Course_description.this.myProgressBar.setVisibility(4);
                }
            });
            this.mywebview.getSettings().setJavaScriptEnabled(true);
            this.mywebview.loadUrl(domain.getProfile_img() + getIntent().getStringExtra("server_url"));
            this.no_internet.setVisibility(8);
            this.myProgressBar.setVisibility(0);
            return;
        }
        this.myProgressBar.setVisibility(4);
        this.no_internet.setVisibility(0);
    }
}
