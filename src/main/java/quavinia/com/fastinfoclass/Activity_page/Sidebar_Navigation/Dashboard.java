/*
 * Places Dashboard_fragment in dashboard_frame and fills the drawer with eight entries, each
 * mapped by position to an activity. The labels in ITEMS and the classes in pages are parallel
 * arrays, so a tap at position n opens pages[n]. Entries 1 and 2 both open My_Course and tell it
 * which mode to show through the page_id extra.
 */
package quavinia.com.fastinfoclass.Activity_page.Sidebar_Navigation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import quavinia.com.fastinfoclass.Activity_page.Documents.Documents;
import quavinia.com.fastinfoclass.Activity_page.My_Course.My_Course;
import quavinia.com.fastinfoclass.Activity_page.My_account.My_account_profile;
import quavinia.com.fastinfoclass.Activity_page.Notification.Notification;
import quavinia.com.fastinfoclass.Activity_page.Online_Test.Online_test;
import quavinia.com.fastinfoclass.Activity_page.Online_Test.Test_result;
import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_record;
import quavinia.com.fastinfoclass.Fragment.Dashboard_fragment;
import quavinia.com.fastinfoclass.R;

/**
 * Main screen: Dashboard_fragment, and a side list that opens the student's own pages.
 */
public class Dashboard extends AppCompatActivity {
    DrawerLayout drawer;
    ListView side_list;
    TextView menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        drawer=findViewById(R.id.drawer);
        side_list=findViewById(R.id.side_list);
        menu=findViewById(R.id.menu);
        // Added only on first creation. After recreation the restored fragment is reused instead
        // of a duplicate being added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.dashboard_frame, new Dashboard_fragment()).commit();
        }
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });

        // The order must match pages below, entry by entry. Adding or moving a label without its
        // class opens the wrong screen, or throws ArrayIndexOutOfBoundsException for a position
        // past the end of pages.
        String[] ITEMS = {"My account","My courses","Live classes","Online test","Test results","Notifications","Payment records","Documents"};
        side_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ITEMS));
        side_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 2 is My_Course again, for the live classes entry.
                Class<?>[] pages = {My_account_profile.class, My_Course.class, My_Course.class, Online_test.class,
                        Test_result.class, Notification.class, Payment_record.class, Documents.class};
                Intent intent=new Intent(Dashboard.this,pages[position]);
                // For example, tapping "Live classes" (position 2) opens My_Course with page_id
                // "live_classes". Positions other than 1 and 2 send no extra.
                if (position==1){
                    intent.putExtra("page_id","my_course");
                }else if (position==2){
                    intent.putExtra("page_id","live_classes");
                }
                // The drawer closes before the new screen starts, so it is shut when the user
                // comes back.
                drawer.closeDrawers();
                startActivity(intent);
            }
        });
    }
}
