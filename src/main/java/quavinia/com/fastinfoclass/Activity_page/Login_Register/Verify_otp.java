/*
 * Confirms a registration code and then logs the student in. The expected code, the phone number
 * and the password all arrive as intent extras. The typed code is compared with the otp extra on
 * the device, and only a match calls login(). login() posts mobile and password to login.php; when
 * the reply's message is "0" it stores the profile through Course_description.storeLogin and
 * restarts the app at Splash_screen.
 */
package quavinia.com.fastinfoclass.Activity_page.Login_Register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import quavinia.com.fastinfoclass.Activity_page.Course.Course_description;
import quavinia.com.fastinfoclass.Activity_page.Welcome_activity.Splash_screen;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Checks the code that user_register.php sent, then logs the new student in and stores the
 * profile under the "Mypref" keys.
 */
public class Verify_otp extends AppCompatActivity {
    EditText otp;
    TextView verify,mobile_no;
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        otp=findViewById(R.id.otp);
        verify=findViewById(R.id.verify);
        mobile_no=findViewById(R.id.mobile_no);
        progressDialog=new ProgressDialog(this);
        // This is the preferences file named by Course_description.Mypref, which storeLogin writes
        // into after a successful login.
        sharedPreferences=getSharedPreferences(Course_description.Mypref,MODE_PRIVATE);
        mobile_no.setText(getIntent().getStringExtra("mobile_no"));

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so spaces around the typed code do not cause a mismatch.
                String code=otp.getText().toString().trim();
                if (code.isEmpty()){
                    otp.setError("Field can't be empty");
                }else if (!code.equals(getIntent().getStringExtra("otp"))){
                    Toast.makeText(Verify_otp.this,"Invalid OTP, please check the code",Toast.LENGTH_SHORT).show();
                }else {
                    login();
                }
            }
        });
    }

    private void login(){
        // The dialog is shown before the request and dismissed in both callbacks.
        progressDialog.show();
        progressDialog.setMessage("Please Wait");
        String url=new Domain().getApi_url()+"login.php";
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // "0" means success here. Any other message shows the failure toast and leaves
                    // the student on this screen to retry.
                    if (jsonObject.getString("message").equals("0")){
                        Course_description.storeLogin(sharedPreferences,jsonObject);
                        Intent intent=new Intent(Verify_otp.this,Splash_screen.class);
                        // Clearing the task removes registration and this screen from the back
                        // stack, so pressing back from the next screen cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }else {
                        Toast.makeText(Verify_otp.this,"Login failed, please try again",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or has no message field is only logged. The dialog
                    // is already gone and nothing is shown.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors close the dialog without a message, and the verify button can be
                // pressed again.
                progressDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params=new HashMap<>();
                // The credentials come from the extras of the screen that started this one, not
                // from anything typed here.
                params.put("mobile",getIntent().getStringExtra("mobile_no"));
                params.put("password",getIntent().getStringExtra("password"));
                return params;
            }
        });
    }
}
