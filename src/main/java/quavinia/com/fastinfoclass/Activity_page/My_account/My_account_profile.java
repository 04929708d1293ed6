/*
 * Displays the student's saved profile without any network call. On creation it copies name,
 * phone, email, qualification and state from the "Mypref" preferences into the form fields, and
 * the back view closes the screen.
 */
package quavinia.com.fastinfoclass.Activity_page.My_account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;

import quavinia.com.fastinfoclass.R;

public class My_account_profile extends AppCompatActivity {
    TextView back;
    SharedPreferences sharedPreferences;
    EditText applicant_phone,etEmail, qualification_text;
    MaterialSpinner state;
    TextView std_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_profile);

        back=findViewById(R.id.back);
        std_name=findViewById(R.id.std_name);
        qualification_text=findViewById(R.id.qualification_text);
        applicant_phone=findViewById(R.id.applicant_phone);
        etEmail=findViewById(R.id.etEmail);
        state=findViewById(R.id.state);
        sharedPreferences=getSharedPreferences("Mypref",MODE_PRIVATE);

        //        Back button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each key read here is null if it was never stored. The values are only shown, and
        // nothing on this screen writes them back to the preferences.
        std_name.setText(sharedPreferences.getString("user_name",null));
        applicant_phone.setText(sharedPreferences.getString("std_phone",null));
        etEmail.setText(sharedPreferences.getString("std_email",null));
        qualification_text.setText(sharedPreferences.getString("std_university",null));
        // The state spinner gets the saved text directly rather than a selection from a list of
        // items.
        state.setText(sharedPreferences.getString("std_state",null));
    }
}
