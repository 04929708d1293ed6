/*
 * Shows the score passed in the Intent's score extra after an online test; the back view restarts
 * the app at Splash_screen and closes this screen.
 */
package quavinia.com.fastinfoclass.Activity_page.Online_Test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import quavinia.com.fastinfoclass.Activity_page.Welcome_activity.Splash_screen;
import quavinia.com.fastinfoclass.R;

public class Test_Completed extends AppCompatActivity {
    TextView score,close,back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test__completed);

        score = findViewById(R.id.score);
        close = findViewById(R.id.close);
        back = findViewById(R.id.back);

        // The score is shown as received; a missing extra yields null, which setText shows as an
        // empty view.
        score.setText(getIntent().getStringExtra("score"));

//        Back button
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to Splash_screen rather than the previous screen, which
                // Take_test_online has already finished.
                Intent intent = new Intent(Test_Completed.this, Splash_screen.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
