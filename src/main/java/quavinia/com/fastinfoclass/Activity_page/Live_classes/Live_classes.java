/*
 * Shows a live class's meeting id and password from the intent extras. On join it builds a meeting
 * link from them and starts an ACTION_VIEW intent, so whichever installed app or browser handles
 * that link takes over.
 */
package quavinia.com.fastinfoclass.Activity_page.Live_classes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import quavinia.com.fastinfoclass.R;

/**
 * The live class's meeting id and password, and a join button that hands the meeting link to the
 * meeting app.
 */
public class Live_classes extends AppCompatActivity {
    TextView back,meeting_id,password,join;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_classes);
        back=findViewById(R.id.back);
        meeting_id=findViewById(R.id.meeting_id);
        password=findViewById(R.id.password);
        join=findViewById(R.id.join);
        meeting_id.setText(getIntent().getStringExtra("meeting_id"));
        password.setText(getIntent().getStringExtra("password"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the password is URL-encoded, so characters such as & or # stay inside the
                // pwd parameter. The meeting id is inserted as given.
                Uri link=Uri.parse("https://zoom.us/j/"+getIntent().getStringExtra("meeting_id")+"?pwd="+Uri.encode(getIntent().getStringExtra("password")));
                // Opens the link outside this app, and this screen stays on the back stack
                // underneath.
                startActivity(new Intent(Intent.ACTION_VIEW,link));
            }
        });
    }
}
