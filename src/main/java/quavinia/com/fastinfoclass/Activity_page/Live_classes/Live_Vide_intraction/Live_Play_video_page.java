/*
 * Reuses the Demo_video player and adds the chat button. The button becomes visible and opens
 * Chat_system with the std_id and t_id extras this screen was started with.
 */
package quavinia.com.fastinfoclass.Activity_page.Live_classes.Live_Vide_intraction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import quavinia.com.fastinfoclass.Activity_page.Chat_system.Chat_system;
import quavinia.com.fastinfoclass.Activity_page.Demo_video.Demo_video;

/**
 * A class video with a button to message its teacher.
 */
public class Live_Play_video_page extends Demo_video {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: super.onCreate inflates the layout and assigns chat, and until then chat
        // is null.
        super.onCreate(savedInstanceState);
        chat.setVisibility(View.VISIBLE);
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Live_Play_video_page.this, Chat_system.class);
                intent.putExtra("std_id",getIntent().getStringExtra("std_id"));
                intent.putExtra("t_id",getIntent().getStringExtra("t_id"));
                startActivity(intent);
            }
        });
    }
}
