/*
 * Chooses the first screen. A first launch clears the PrefManager flag and goes to Registration. A
 * stored login ("status" true in "Mypref") first asks course_std_details.php about the stored
 * phone number, saves status_id in "Mypref_splash", then opens Dashboard; anyone else goes to
 * Registration. open() starts the target and finishes this screen, so it never stays on the back
 * stack.
 */
package quavinia.com.fastinfoclass.Activity_page.Welcome_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import quavinia.com.fastinfoclass.Activity_page.Login_Register.Registration;
import quavinia.com.fastinfoclass.Activity_page.Sidebar_Navigation.Dashboard;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Welcome_activity.PrefManager;
import quavinia.com.fastinfoclass.R;

import org.json.JSONObject;

/**
 * Launcher. A new student goes to registration; a logged-in one gets status_id saved in
 * "Mypref_splash" ("0" with a course, "1" without) and goes to the main screen.
 */
public class Splash_screen extends AppCompatActivity {
    PrefManager prefManager;
    SharedPreferences sharedPreferences,sharedPreferences_splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        prefManager=new PrefManager(this);
        sharedPreferences=getSharedPreferences("Mypref",MODE_PRIVATE);
        sharedPreferences_splash=getSharedPreferences("Mypref_splash",MODE_PRIVATE);

        if (prefManager.isFirstTimeLaunch()){
            // Cleared before navigating, so on the next launch this branch is skipped even if
            // registration is abandoned.
            prefManager.setFirstTimeLaunch(false);
            open(Registration.class);
        }else if (sharedPreferences.getBoolean("status",false)){
            // A missing std_phone is appended as the text null.
            String url=new Domain().getApi_url()+"course_std_details.php?mobile="+sharedPreferences.getString("std_phone",null);
            Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // Only a message of exactly "1" stores "1". Anything else, including other
                        // codes, stores "0".
                        String status_id=jsonObject.getString("message").equals("1")?"1":"0";
                        sharedPreferences_splash.edit().putString("status_id",status_id).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dashboard opens even after a parse failure; in that case the previously
                    // stored status_id stays in place.
                    open(Dashboard.class);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error also opens Dashboard, leaving whatever status_id was stored
                    // before.
                    open(Dashboard.class);
                }
            }));
        }else {
            open(Registration.class);
        }
    }

    private void open(Class<?> page){
        startActivity(new Intent(Splash_screen.this,page));
        finish();
    }
}
