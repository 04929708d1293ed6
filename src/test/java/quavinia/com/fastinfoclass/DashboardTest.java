/*
 * Robolectric tests of the Dashboard screen. The first test logs a student in and builds Dashboard
 * through its full lifecycle. It waits for the slider and both course lists to fill, clicks each
 * button and every side-menu entry, and reads the intent each click starts. Finally it destroys
 * the screen and checks that the slider no longer moves. The second test checks that Dashboard
 * sends the stored push id to the portal together with the student's id, by searching
 * portal.received as text.
 */
package quavinia.com.fastinfoclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import quavinia.com.fastinfoclass.Activity_page.Course.Course;
import quavinia.com.fastinfoclass.Activity_page.Documents.Documents;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Video_Item_list;
import quavinia.com.fastinfoclass.Activity_page.Live_support;
import quavinia.com.fastinfoclass.Activity_page.My_Course.My_Course;
import quavinia.com.fastinfoclass.Activity_page.My_account.My_account_profile;
import quavinia.com.fastinfoclass.Activity_page.Notification.Notification;
import quavinia.com.fastinfoclass.Activity_page.Online_Test.Online_test;
import quavinia.com.fastinfoclass.Activity_page.Online_Test.Test_result;
import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_record;
import quavinia.com.fastinfoclass.Activity_page.Sidebar_Navigation.Dashboard;

public class DashboardTest extends AppTestBase {

    @Test
    public void mainScreenFillsSliderAndCourseRowsAndOpensEveryScreen() throws Exception {
        // A student is logged in before the activity is built, because setup() runs create through
        // resume in one call.
        loggedIn("9200000001");
        // The controller is kept so that the same instance can be paused, stopped and destroyed at
        // the end of the test.
        ActivityController<Dashboard> screen = Robolectric.buildActivity(Dashboard.class).setup();
        Dashboard d = screen.get();
        ViewPager pager = d.findViewById(R.id.pager);
        // The slider adapter arrives after loading, so the test waits until it exists and holds
        // three pages before reading the lists.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("Java Programming", text(row(d.findViewById(R.id.recyclerView_status), 0), R.id.course_name));
        assertEquals("Web Design", text(row(d.findViewById(R.id.recyclerView_popular), 0), R.id.course_name));
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.recyclerView_popular)).getAdapter().getItemCount());
        // auto-advance: the timer moves the slider on every 2 s
        long deadline = System.currentTimeMillis() + 8000;
        // The wait ends when the slider leaves page 0 or after 8 s, whichever comes first. A timer
        // that never fires therefore fails the next assert instead of hanging the test.
        waitFor(() -> pager.getCurrentItem() > 0 || System.currentTimeMillis() > deadline);
        assertTrue(pager.getCurrentItem() > 0);

        d.findViewById(R.id.contact).performClick();
        // The contact button opens a dialog, which is looked up by the mail view it must contain.
        Dialog contact = dialog(R.id.mail);
        contact.findViewById(R.id.mail).performClick();
        // The mail button must start a chooser. The first recipient is read from the mail intent
        // wrapped in EXTRA_INTENT.
        Intent mail = next(d);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("info@learning-portal.example", mail.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        contact.findViewById(R.id.call).performClick();
        assertEquals(Intent.ACTION_DIAL, next(d).getAction());

        d.findViewById(R.id.course).performClick();
        assertEquals(Course.class.getName(), next(d).getComponent().getClassName());
        d.findViewById(R.id.demo_videos).performClick();
        Intent videos = next(d);
        assertEquals(Video_Item_list.class.getName(), videos.getComponent().getClassName());
        // Demo videos opens Video_Item_list with mode_id "0", the same value LearningTest starts
        // that list with.
        assertEquals("0", videos.getStringExtra("mode_id"));
        d.findViewById(R.id.floating_action_button).performClick();
        assertEquals(Live_support.class.getName(), next(d).getComponent().getClassName());

        ListView side = d.findViewById(R.id.side_list);
        // Side-menu positions map by index to these screens. Positions 1 and 2 both open My_Course
        // and differ only in page_id.
        Class<?>[] pages = {My_account_profile.class, My_Course.class, My_Course.class, Online_test.class,
                Test_result.class, Notification.class, Payment_record.class, Documents.class};
        for (int i = 0; i < pages.length; i++) {
            shadowOf(side).performItemClick(i);
            Intent page = next(d);
            assertEquals(pages[i].getName(), page.getComponent().getClassName());
            if (i == 1 || i == 2) {
                // At position 1 page_id must be "my_course", and at position 2 it must be anything
                // else, so the check compares against i == 1.
                assertEquals(i == 1, "my_course".equals(page.getStringExtra("page_id")));
            }
        }

        // once the screen is gone, its slider timer stops
        screen.pause().stop().destroy();
        // The page shown after destroy is recorded, then the test waits 4.5 s, more than two 2 s
        // timer periods. A timer left running would have moved the page in that time.
        int shown = pager.getCurrentItem();
        long later = System.currentTimeMillis() + 4500;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(shown, pager.getCurrentItem());
    }

    @Test
    public void pushIdReachesThePortalWithTheStoredStudent() throws Exception {
        String appId = loggedIn("9200000002");
        start(Dashboard.class);
        // The push id is read back from the app's stored preferences so the expected request can
        // name it exactly.
        String pushId = prefs("onesignal_stand_in").getString("push_id", null);
        // The match is on the literal request text, so the key order (device_id before std_id) is
        // part of what is checked.
        waitFor(() -> portal.received.toString().contains("update_device_id.php {device_id=" + pushId + ", std_id=" + appId + "}"));
    }
}
