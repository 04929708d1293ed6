/*
 * Hosts the registration steps in mainFrame, starting with Step_one_reg.
 */
package quavinia.com.fastinfoclass.Activity_page.Login_Register;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import quavinia.com.fastinfoclass.Fragment.Step_one_reg;
import quavinia.com.fastinfoclass.R;

/**
 * Registration: Step_one_reg in mainFrame, which it replaces with Step_two_reg.
 */
public class Registration extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Runs only on a fresh start. After recreation the fragment manager restores the current
        // step, and adding again would stack a second Step_one_reg on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mainFrame, new Step_one_reg()).commit();
        }
    }
}
