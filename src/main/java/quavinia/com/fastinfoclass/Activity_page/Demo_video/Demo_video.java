/*
 * Plays the video at the intent's video_url extra: onCreate sets the URI on the VideoView with a
 * media controller and starts playback at once.
 */
package quavinia.com.fastinfoclass.Activity_page.Demo_video;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import quavinia.com.fastinfoclass.R;

/**
 * Plays video_url.
 */
public class Demo_video extends AppCompatActivity {
    TextView back;
    /**
     * Protected so a subclass can show and wire this button. The layout contains it, but this
     * class leaves it untouched.
     */
    protected TextView chat;
    VideoView video_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_video);
        back=findViewById(R.id.back);
        chat=findViewById(R.id.chat);
        video_view=findViewById(R.id.video_view);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        video_view.setMediaController(new MediaController(this));
        video_view.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        video_view.start();
    }
}
