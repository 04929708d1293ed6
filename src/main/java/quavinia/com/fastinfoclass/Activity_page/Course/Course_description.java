/*
 * Shows one course's description page in a WebView and starts its purchase. On creation it loads
 * the page only if mobile or Wi-Fi is connected. It also queues two background POSTs: one fetches
 * a registered id into std_RegisteredID, the other re-logs in with the stored phone and password
 * and rewrites the profile in the "Mypref" preferences. Buy now leads to one of three paths: a
 * class-mode dialog, an email-update dialog, or a direct add_to_db_classes call. That call posts
 * the profile and fees, then either shows a notice or opens Payment_page with the server's
 * amounts. Course data arrives as string extras on the launching Intent and is read from it again
 * at each use.
 */
package quavinia.com.fastinfoclass.Activity_page.Course;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.android.volley.Request;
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
    /**
     * Mypref names the preferences file, and the constants after it are the keys inside that file.
     * storeLogin writes them, and the request builders read them.
     */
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
    /**
     * Filled asynchronously by getRegisteredID and by a successful add_to_db_classes reply. It
     * stays null until one of them answers, and the email-update request sends it as std_id.
     */
    String std_RegisteredID;
    TextView try_again;
    WebView mywebview;
    /**
     * Last trimmed text from the email dialog, set only in its update click handler.
     */
    String stEmail;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_course_description);
        this.mywebview = findViewById(R.id.webview);
        this.myProgressBar = findViewById(R.id.myProgressBar);
        this.header = findViewById(R.id.header);
        this.back = findViewById(R.id.back);
        this.faq = findViewById(R.id.faq);
        this.call = findViewById(R.id.call);
        this.no_internet = findViewById(R.id.no_internet);
        this.buy_now = findViewById(R.id.buy_now);
        this.try_again = findViewById(R.id.try_again);
        // Hidden at start. check_internet shows it again when neither mobile nor Wi-Fi is
        // connected.
        this.no_internet.setVisibility(View.GONE);
        // The header text comes from the launching Intent. The same header_txt extra is forwarded
        // to Faq and Payment_page.
        this.header.setText(getIntent().getStringExtra("header_txt"));
        this.progressDialog = new ProgressDialog(this);
        // Opens the same file the Mypref constant names. All profile reads and writes in this
        // class go through this instance.
        this.sharedPreferences = getSharedPreferences("Mypref", MODE_PRIVATE);
        // check_internet loads the page first. The two requests after it are queued independently,
        // so their replies can arrive in either order, even after the user has tapped a button.
        check_internet();
        getRegisteredID();
        loginProcess();
        this.call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in. Nothing is dialled
                // automatically, so no call permission is involved.
                intent.setData(Uri.parse("tel:01234567890"));
                Course_description.this.startActivity(intent);
            }
        });
        this.faq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Course_description.this, Faq.class);
                // Forwards the incoming course extras unchanged so Faq can describe the same
                // course. Any extra that is missing here reaches Faq as null.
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
                // Retrying repeats only the connectivity check and page load. The registered-id
                // and login requests from onCreate are not sent again.
                Course_description.this.check_internet();
            }
        });
        this.buy_now.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // A class_type of "1" offers a choice of class mode before buying, and this branch
                // skips the email check below. The class_type extra must be present, because
                // equals is called on it directly.
                if (Course_description.this.getIntent().getStringExtra("class_type").equals("1")) {
                    final Dialog dialog = new Dialog(Course_description.this);
                    dialog.setContentView(R.layout.select_classes_mode_popup);
                    TextView live_int_classes = dialog.findViewById(R.id.live_int_classes);
                    TextView live_classes = dialog.findViewById(R.id.live_classes);
                    live_int_classes.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // First mode: sends the plain fee extras with class_type "0".
                            Course_description.this.add_to_db_classes(Course_description.this.getIntent().getStringExtra("course_type"), Course_description.this.getIntent().getStringExtra("adminsion_fee"), Course_description.this.getIntent().getStringExtra("one_month_fee"), Course_description.this.getIntent().getStringExtra("sub_tot"), Course_description.this.getIntent().getStringExtra("gst_amount"), Course_description.this.getIntent().getStringExtra("final_amount"), "0");
                        }
                    });
                    live_classes.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Second mode: sends the *_video fee extras with class_type "1". Only
                            // the course code and admission fee are the same as in the first
                            // choice.
                            Course_description.this.add_to_db_classes(Course_description.this.getIntent().getStringExtra("course_type"), Course_description.this.getIntent().getStringExtra("adminsion_fee"), Course_description.this.getIntent().getStringExtra("one_month_fee_video"), Course_description.this.getIntent().getStringExtra("sub_tot_video"), Course_description.this.getIntent().getStringExtra("gst_amount_video"), Course_description.this.getIntent().getStringExtra("final_amount_video"), "1");
                        }
                    });
                    // A transparent window background lets the popup layout's own shape show
                    // instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                } else if ("placeholder.user@mail.example".equalsIgnoreCase(Course_description.this.sharedPreferences.getString(Course_description.std_email, null))) {
                    final Dialog email_popup = new Dialog(Course_description.this);
                    email_popup.setContentView(R.layout.email_checking_popup);

                    EditText etEmail = email_popup.findViewById(R.id.etEmail);
                    TextView tvError = email_popup.findViewById(R.id.tvError);
                    TextView update = email_popup.findViewById(R.id.update);
                    update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The trimmed value is kept in stEmail and checked for emptiness.
                            // getParams below, however, sends the field's untrimmed text.
                            stEmail = etEmail.getText().toString().trim();
                            if (stEmail.isEmpty()) {
                                etEmail.setError("Field can't be empty");
                            } else {
                                // The input dialog closes before the request is sent, so the user
                                // sees no dialog while waiting for the reply.
                                email_popup.dismiss();
                                final RequestQueue queue = Volley.newRequestQueue(Course_description.this);
                                // The base URL is read from the marketing.url system property,
                                // falling back to the built-in default when the property is unset.
                                // getRegisteredID uses the same base.
                                StringRequest request = new StringRequest(Request.Method.POST, System.getProperty("marketing.url", "https://courses.example/") + "marketting/api/email_change_from_std_id", new Response.Listener<String>() {
                                    public void onResponse(String response) {
                                        Course_description.this.progressDialog.dismiss();
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            // status "1" means the email was accepted. Any other
                                            // value is treated as a rejection that carries a
                                            // message.
                                            if (jsonObject.getString("status").equals("1")) {
                                                final Dialog message_popup = new Dialog(Course_description.this);
                                                message_popup.setContentView(R.layout.checkout_or_not_popup);
                                                TextView messages = message_popup.findViewById(R.id.messages);

                                                messages.setText("Your Email ID is Successfully Updated");
                                                message_popup.findViewById(R.id.close_tab).setOnClickListener(new View.OnClickListener() {
                                                    public void onClick(View view) {
                                                        message_popup.dismiss();

                                                        // The profile is refreshed by logging in again, but
                                                        // add_to_db_classes runs right after without waiting
                                                        // for that reply. Its getParams therefore sends
                                                        // whatever email the preferences hold when the
                                                        // request goes out.
                                                        loginProcess();

                                                        // Same purchase as the direct branch, passing the
                                                        // incoming class_type unchanged.
                                                        Course_description.this.add_to_db_classes(Course_description.this.getIntent().getStringExtra("course_type"), Course_description.this.getIntent().getStringExtra("adminsion_fee"), Course_description.this.getIntent().getStringExtra("one_month_fee"), Course_description.this.getIntent().getStringExtra("sub_tot"), Course_description.this.getIntent().getStringExtra("gst_amount"), Course_description.this.getIntent().getStringExtra("final_amount"), Course_description.this.getIntent().getStringExtra("class_type"));
                                                    }
                                                });
                                                message_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                message_popup.show();
                                            } else {
                                                // The server's rejection message is shown as a toast
                                                // and is also written into the popup's error text.
                                                Toast.makeText(Course_description.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                                tvError.setText(jsonObject.getString("message"));
                                            }
                                        } catch (Exception e) {
                                            // Parse failures are only printed, so the user gets no
                                            // feedback.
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
                                        // std_id carries the marketing-side id fetched by
                                        // getRegisteredID, while std_app_id carries the app's own
                                        // id from preferences.
                                        hashMap.put(Course_description.std_id, Course_description.this.std_RegisteredID);
                                        hashMap.put("std_app_id", Course_description.this.sharedPreferences.getString(Course_description.std_id, null));
                                        hashMap.put("std_email", etEmail.getText().toString());
                                        return hashMap;
                                    }
                                };
                                // 40 s timeout with zero retries, so a POST that times out is not
                                // resent by Volley.
                                request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                                queue.add(request);
                            }
                        }
                    });
                    email_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    email_popup.show();
                } else {
                    Course_description.this.add_to_db_classes(Course_description.this.getIntent().getStringExtra("course_type"), Course_description.this.getIntent().getStringExtra("adminsion_fee"), Course_description.this.getIntent().getStringExtra("one_month_fee"), Course_description.this.getIntent().getStringExtra("sub_tot"), Course_description.this.getIntent().getStringExtra("gst_amount"), Course_description.this.getIntent().getStringExtra("final_amount"), Course_description.this.getIntent().getStringExtra("class_type"));
                }
            }
        });
    }

    /**
     * Sends the stored phone and password to login.php. When the reply's message is "0",
     * storeLogin overwrites the stored profile. Every failure is ignored apart from closing the
     * progress dialog.
     */
    private void loginProcess() {
        // Each call builds its own request queue. loginProcess, getRegisteredID and
        // add_to_db_classes do not share one.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = new Domain().getApi_url() + "login.php";
        Log.e("login_parameter:", this.sharedPreferences.getString(std_phone, null));
        requestQueue.add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    Course_description.this.progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // This endpoint signals success with message "0", unlike the status "1"
                    // convention of the marketing endpoints.
                    if (jsonObject.getString("message").equals("0")) {
                        storeLogin(Course_description.this.sharedPreferences, jsonObject);
                    }
                } catch (Throwable t) {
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
                // Both credentials come from preferences, so this request only carries real values
                // once an earlier login has stored them.
                hashMap.put("mobile", Course_description.this.sharedPreferences.getString(std_phone, null));
                hashMap.put("password", Course_description.this.sharedPreferences.getString(std_password, null));
                return hashMap;
            }
        });
    }

    /**
     * Stores a login.php answer as the logged-in student's profile.
     */
    public static void storeLogin(SharedPreferences sharedPreferences, JSONObject jsonObject) throws JSONException {
        // Reply fields map onto preference keys, and std_qualification is stored under the
        // std_university key. A missing field throws JSONException before apply, so a partial
        // reply writes nothing.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(Course_description.user_name, jsonObject.getString("name"));
        edit.putString(Course_description.std_id, jsonObject.getString("std_id"));
        edit.putString(Course_description.std_email, jsonObject.getString("std_email"));
        edit.putString(Course_description.std_phone, jsonObject.getString("std_phone"));
        edit.putString(Course_description.std_university, jsonObject.getString("std_qualification"));
        edit.putString(Course_description.std_password, jsonObject.getString("std_password"));
        edit.putString(Course_description.std_state, jsonObject.getString("std_state"));
        // status true marks the student as logged in for any code that reads these preferences.
        edit.putBoolean(Course_description.status, true);
        // apply updates the in-memory values at once and writes to disk in the background. Reads
        // made right after this call already see the new profile.
        edit.apply();
    }

    /**
     * Posts the student profile from preferences, together with the chosen course code and fees,
     * to buy_now_insert_std_details.php. If the launching Intent's checkout_or_not is "1", the
     * reply only triggers a notice. Otherwise it opens Payment_page with the fee figures the
     * server returns in place of those that were sent.
     */
    private void add_to_db_classes(final String course_type, final String admission_fee, final String one_mon_fee, final String sub_tot, final String gst_amount, final String final_amount, final String class_type) {
        final Domain domain = new Domain();
        // The dialog cannot be cancelled, so it blocks further taps until the reply or error
        // listener dismisses it.
        this.progressDialog.show();
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Please Wait");
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, domain.getApi_url() + "buy_now_insert_std_details.php", new Response.Listener<String>() {
            public void onResponse(String response) {
                Course_description.this.progressDialog.dismiss();

                try {
                    Log.e("response", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // checkout_or_not is read from the Intent, not from the reply. When it is "1"
                    // the insert request has still been made, but only a notice is shown and no
                    // payment page opens.
                    if (Course_description.this.getIntent().getStringExtra("checkout_or_not").equals("1")) {
                        final Dialog checkout_popup = new Dialog(Course_description.this);
                        checkout_popup.setContentView(R.layout.checkout_or_not_popup);
                        checkout_popup.findViewById(R.id.close_tab).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                checkout_popup.dismiss();
                            }
                        });
                        checkout_popup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        checkout_popup.show();
                    } else {
                        // The reply's std_id is kept in the field and is also passed to
                        // Payment_page under the course_id key.
                        Course_description.this.std_RegisteredID = jsonObject.getString(Course_description.std_id);
                        Intent intent = new Intent(Course_description.this, Payment_page.class);
                        intent.putExtra("page_details", "0");
                        intent.putExtra("price", Course_description.this.getIntent().getStringExtra("price"));
                        intent.putExtra("header_txt", Course_description.this.getIntent().getStringExtra("header_txt"));
                        intent.putExtra("server_url", Course_description.this.getIntent().getStringExtra("server_url"));
                        intent.putExtra("course_type", Course_description.this.getIntent().getStringExtra("course_type"));
                        // Fee extras take the server's values, read under the reply's own key
                        // spellings. Price, duration, faq and sub_tot_temp are forwarded unchanged
                        // from the incoming Intent.
                        intent.putExtra("adminsion_fee", jsonObject.getString("admission_fee"));
                        intent.putExtra("one_month_fee", jsonObject.getString("one_moth_fee"));
                        intent.putExtra("sub_tot", jsonObject.getString("sub_total_amount"));
                        intent.putExtra("sub_tot_temp", Course_description.this.getIntent().getStringExtra("sub_tot_temp"));
                        intent.putExtra("gst_amount", jsonObject.getString("gst_amount"));
                        intent.putExtra("final_amount", jsonObject.getString("fianl_amount"));
                        intent.putExtra("duration", Course_description.this.getIntent().getStringExtra("duration"));
                        intent.putExtra("course_id", jsonObject.getString(Course_description.std_id));
                        intent.putExtra("faq", Course_description.this.getIntent().getStringExtra("faq"));
                        Course_description.this.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure handling the reply, including a missing key, shows this toast
                    // instead of opening the payment page.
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
                // Profile fields are read from preferences when Volley builds the body, not when
                // add_to_db_classes is called. A login reply stored in between is therefore what
                // gets sent.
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
                // app_std_id is the app's own student id. class_type is "0" or "1" from the mode
                // dialog, or the Intent's value on the other paths.
                hashMap.put("app_std_id", Course_description.this.sharedPreferences.getString(Course_description.std_id, null));
                hashMap.put("class_type", class_type);
                return hashMap;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Asks the marketing endpoint for the registered id that matches the app's stored std_id. When
     * status is "1" the id goes into std_RegisteredID; otherwise the field keeps its previous
     * value.
     */
    public void getRegisteredID() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Same configurable base URL as the email-change request.
        StringRequest request = new StringRequest(Request.Method.POST, System.getProperty("marketing.url", "https://courses.example/") + "marketting/api/get_std_id", new Response.Listener<String>() {
            public void onResponse(String response) {
                Course_description.this.progressDialog.dismiss();

                try {
                    Log.e("response_api", response);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("1")) {
                        Course_description.this.std_RegisteredID = jsonObject.getString(Course_description.std_id);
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
        request.setRetryPolicy(new DefaultRetryPolicy(40000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Checks the per-type network info for mobile and Wi-Fi. If either is connected, it loads the
     * course page into the WebView; otherwise it shows the no-internet card. getNetworkInfo
     * returns null on devices without that radio type, which is why each result is null-checked
     * before reading its state.
     */
    private void check_internet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            Domain domain = new Domain();
            // loadUrl below starts loading asynchronously, and this callback hides the progress
            // bar once the page has finished.
            this.mywebview.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    Course_description.this.myProgressBar.setVisibility(View.INVISIBLE);
                }
            });
            // JavaScript is enabled because the page is rendered from the server and may depend on
            // scripts.
            this.mywebview.getSettings().setJavaScriptEnabled(true);
            // server_url from the Intent is a path appended directly to the Domain API base, with
            // no separator added here.
            this.mywebview.loadUrl(domain.getApi_url() + getIntent().getStringExtra("server_url"));
            this.no_internet.setVisibility(View.GONE);
            this.myProgressBar.setVisibility(View.VISIBLE);
            // Returning early keeps the offline steps below from hiding the bar and showing the
            // card after a successful load.
            return;
        }
        this.myProgressBar.setVisibility(View.INVISIBLE);
        // Offline: the WebView is left untouched and try_again runs this check again.
        this.no_internet.setVisibility(View.VISIBLE);
    }
}
