package quavinia.com.fastinfoclass.Activity_page;

import android.os.Bundle;

import quavinia.com.fastinfoclass.Activity_page.Chat_system.Chat_system;

/**
 * Chat with the support desk (t_id "0") as the logged-in student.
 */
public class Live_support extends Chat_system {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        std_id=getSharedPreferences("Mypref",MODE_PRIVATE).getString("std_id",null);
        t_id="0";
    }
}
