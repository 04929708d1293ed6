/*
 * Robolectric tests for the learning screens: video lists, the demo and class players, teacher
 * chat and live support, and online tests with their results. Each test seeds state through
 * loggedIn, enrol and direct portal calls. It then starts a screen, clicks views, and reads the
 * intents those clicks start, checking the ids each screen passes to the next. Several cases
 * rebind a RecyclerView holder to another position, showing that each bind resets the text and
 * click action a former row left behind. Other cases check the closed panel shown when the student
 * has no course or no test.
 */
package quavinia.com.fastinfoclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import quavinia.com.fastinfoclass.Activity_page.Chat_system.Chat_system;
import quavinia.com.fastinfoclass.Activity_page.Course.Course;
import quavinia.com.fastinfoclass.Activity_page.Demo_video.Demo_video;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Live_Vide_intraction.Live_Play_video_page;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Live_video_list;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Video_Item_list;
import quavinia.com.fastinfoclass.Activity_page.Live_support;
import quavinia.com.fastinfoclass.Activity_page.Online_Test.Online_test;
import quavinia.com.fastinfoclass.Activity_page.Online_Test.Take_test_online;
import quavinia.com.fastinfoclass.Activity_page.Online_Test.Test_Completed;
import quavinia.com.fastinfoclass.Activity_page.Online_Test.Test_result;
import quavinia.com.fastinfoclass.Activity_page.Welcome_activity.Splash_screen;

public class LearningTest extends AppTestBase {

    @Test
    public void videoRowsOpenTheNestedListTheDemoPlayerOrTheClassPlayer() throws Exception {
        // mode_id "0" is the value Dashboard's demo videos button sends.
        Video_Item_list demos = start(Video_Item_list.class, "mode_id", "0");
        RecyclerView list = demos.findViewById(R.id.recyclerview);
        // Row 0 is a plain video. Its play button opens Demo_video with the video's full URL under
        // the portal address.
        row(list, 0).findViewById(R.id.play).performClick();
        Intent demo = next(demos);
        assertEquals(Demo_video.class.getName(), demo.getComponent().getClassName());
        assertEquals(portal.url() + "Native_app_api_details_latest/videos/welcome.mp4", demo.getStringExtra("video_url"));
        // Row 1 is a link row. Its duration view carries the prompt text, and its play button
        // opens another Video_Item_list with the linked mode_id.
        View more = row(list, 1);
        assertEquals("View all videos", text(more, R.id.duration));
        more.findViewById(R.id.play).performClick();
        Intent nested = next(demos);
        assertEquals(Video_Item_list.class.getName(), nested.getComponent().getClassName());
        assertEquals("py-demo", nested.getStringExtra("mode_id"));
        // the link row's holder, recycled for a plain video, drops the link's prompt
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(1);
        // Binding position 0 into the holder that showed the link row must reset the prompt to an
        // empty string. A bind that set this text only for link rows would leave the prompt
        // behind.
        list.getAdapter().bindViewHolder(recycled, 0);
        assertEquals("", text(recycled.itemView, R.id.duration));

        // enrol returns the enrolment id. It is passed as std_id to the recorded list and expected
        // back in the chat intent.
        String enrolment = enrol(loggedIn("9600000001"), "PY01", "1", "2026-12-01 10:00:00");
        Live_video_list recorded = start(Live_video_list.class, "course_type", "PY01", "std_id", enrolment);
        row(recorded.findViewById(R.id.recyclerview), 0).findViewById(R.id.play).performClick();
        Intent play = next(recorded);
        assertEquals(Live_Play_video_page.class.getName(), play.getComponent().getClassName());
        // The t_id from the recorded row travels to the player and from there to the chat.
        assertEquals("8", play.getStringExtra("t_id"));
        // The player is started with the exact intent the list produced, so it sees the real
        // extras.
        Live_Play_video_page player = start(play, Live_Play_video_page.class);
        player.findViewById(R.id.chat).performClick();
        Intent chat = next(player);
        assertEquals(Chat_system.class.getName(), chat.getComponent().getClassName());
        // Chat receives the enrolment id as std_id, not the id returned by loggedIn.
        assertEquals(enrolment, chat.getStringExtra("std_id"));
    }

    @Test
    public void chatSendsToTheTeacherAndRefusesAnEmptyMessage() throws Exception {
        Chat_system c = start(Chat_system.class, "std_id", "5001", "t_id", "7", "device_id", "dev-1");
        EditText box = c.findViewById(R.id.message);
        // Sending with an empty box sets an error on the field and makes no send_chat.php request.
        c.findViewById(R.id.send).performClick();
        assertEquals("Field can't be empty", String.valueOf(box.getError()));
        assertFalse(portal.received.toString().contains("send_chat.php"));
        box.setText("When is the next class?");
        c.findViewById(R.id.send).performClick();
        ListView list = c.findViewById(R.id.chat_list);
        // The sent message shows up in the list only after loading, so the test waits for an
        // adapter holding one item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("When is the next class?", list.getAdapter().getItem(0));
        // The device_id extra given at start must reach the portal with the message.
        assertTrue(portal.received.toString().contains("device_id=dev-1"));

        String appId = loggedIn("9600000002");
        // Live_support is started without extras. Its message is read back from fetch_chat.php
        // under the login id with t_id "0".
        Live_support s = start(Live_support.class);
        ((EditText) s.findViewById(R.id.message)).setText("Help with payment");
        s.findViewById(R.id.send).performClick();
        ListView support = s.findViewById(R.id.chat_list);
        waitFor(() -> support.getAdapter() != null && support.getAdapter().getCount() == 1);
        assertEquals("Help with payment", call("fetch_chat.php", "std_id", appId, "t_id", "0").getJSONArray("series").getJSONObject(0).getString("message"));
    }

    @Test
    public void onlineTestIsTakenScoredAndThenLabelledCompleted() throws Exception {
        String appId = loggedIn("9600000003");
        // The JAVA01 enrolment makes Online_test list its test, whose test_id is 11.
        enrol(appId, "JAVA01", "0", "2026-12-01 10:00:00");
        Online_test o = start(Online_test.class);
        View test = row(o.findViewById(R.id.recyclerview), 0);
        assertEquals("Java Basics", text(test, R.id.test_name));
        test.findViewById(R.id.take_test).performClick();
        Intent take = next(o);
        assertEquals(Take_test_online.class.getName(), take.getComponent().getClassName());
        assertEquals("11", take.getStringExtra("test_id"));
        assertEquals(appId, take.getStringExtra("std_id"));

        wifiOnlyTablet();
        Take_test_online t = start(take, Take_test_online.class);
        WebView page = t.findViewById(R.id.webview);
        // The test page loads question_list1.php from the portal, with test_id and std_id appended
        // as query parameters.
        assertEquals(portal.url() + "/student-portal/ajax-data/question_list1.php?test_id=11&std_id=" + appId, shadowOf(page).getLastLoadedUrl());
        // what the page's script does on submit: the portal scores the answers, then the app is told
        String score = call("/student-portal/ajax-data/submit_test.php", "test_id", "11", "std_id", appId, "q0", "final", "q1", "16").getString("score");
        // The JavaScript bridge is registered under the name JSInterface. Calling changeActivity
        // with the score starts Test_Completed.
        Take_test_online.JavaScriptInterface js = (Take_test_online.JavaScriptInterface) shadowOf(page).getJavascriptInterface("JSInterface");
        js.changeActivity(score);
        Intent done = next(t);
        assertEquals(Test_Completed.class.getName(), done.getComponent().getClassName());
        Test_Completed c = start(done, Test_Completed.class);
        // Test_Completed shows the score exactly as given, which is "1/2" for this submission.
        assertEquals("1/2", text(c, R.id.score));
        c.findViewById(R.id.back).performClick();
        // Its back button returns through Splash_screen.
        assertEquals(Splash_screen.class.getName(), next(c).getComponent().getClassName());

        // A second enrolment adds an untaken test. Position 0 now holds the taken test and
        // position 1 the open one.
        enrol(appId, "PY01", "0", "2026-12-01 10:00:00");
        Online_test after = start(Online_test.class);
        RecyclerView tests = after.findViewById(R.id.recyclerview);
        assertEquals("Test Completed", text(row(tests, 0), R.id.take_test));
        // Row 1 is touched so that a holder for position 1 exists before it is looked up.
        row(tests, 1);
        // holders recycled between the taken and the open test take their new test's label and action
        RecyclerView.ViewHolder wasOpen = tests.findViewHolderForAdapterPosition(1), wasTaken = tests.findViewHolderForAdapterPosition(0);
        // The two holders swap positions: the one that showed the open test now shows the taken
        // one, and the other way round.
        tests.getAdapter().bindViewHolder(wasOpen, 0);
        tests.getAdapter().bindViewHolder(wasTaken, 1);
        assertEquals("Test Completed", text(wasOpen.itemView, R.id.take_test));
        wasOpen.itemView.findViewById(R.id.take_test).performClick();
        // A taken test's button must start nothing, even in a holder whose previous click did
        // start a test.
        assertNull(shadowOf(after).getNextStartedActivity());
        assertEquals("Take test", text(wasTaken.itemView, R.id.take_test));
        wasTaken.itemView.findViewById(R.id.take_test).performClick();
        // The holder that used to show the taken test now starts the open one, test_id 21.
        assertEquals("21", next(after).getStringExtra("test_id"));
    }

    @Test
    public void onlineTestWithoutCourseOrTestShowsTheClosedPanel() throws Exception {
        String appId = loggedIn("9600000004");
        Online_test none = start(Online_test.class);
        // With no enrolment, the open_close panel becomes visible once loading ends.
        waitFor(() -> none.findViewById(R.id.open_close).getVisibility() == View.VISIBLE);
        enrol(appId, "WEB01", "2", "2026-12-01 10:00:00");
        Online_test noTest = start(Online_test.class);
        // A WEB01 enrolment offers no test, so the same panel appears and internet_webview stays
        // hidden.
        waitFor(() -> noTest.findViewById(R.id.open_close).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noTest.findViewById(R.id.internet_webview).getVisibility());
    }

    @Test
    public void testResultsListTakenTestsOrAskToBuyACourse() throws Exception {
        String appId = loggedIn("9600000005");
        enrol(appId, "JAVA01", "0", "2026-12-01 10:00:00");
        // The test is scored through the portal before the screen opens, so the result row reads
        // the test name, a dash and the score.
        call("/student-portal/ajax-data/submit_test.php", "test_id", "11", "std_id", appId, "q0", "final", "q1", "32");
        // With status_id "0" the results are listed. With "1", set further down, the screen shows
        // the buy-a-course prompt instead.
        prefs("Mypref_splash").edit().putString("status_id", "0").commit();
        Test_result r = start(Test_result.class);
        assertEquals("Java Basics-2/2", text(row(r.findViewById(R.id.recyclerview), 0), R.id.test_name));
        assertEquals(View.VISIBLE, r.findViewById(R.id.internet_webview).getVisibility());

        prefs("Mypref_splash").edit().putString("status_id", "1").commit();
        Test_result buy = start(Test_result.class);
        assertEquals("Please Buy Any Course", text(buy, R.id.text_change));
        // The buy_now button opens Course.
        buy.findViewById(R.id.buy_now).performClick();
        assertEquals(Course.class.getName(), next(buy).getComponent().getClassName());
    }

    @Test
    public void testResultsWithNoCourseShowTheClosedPanel() throws Exception {
        loggedIn("9600000006");
        // With status_id "0" but no enrolment, the results screen shows the closed panel and hides
        // internet_webview.
        prefs("Mypref_splash").edit().putString("status_id", "0").commit();
        Test_result r = start(Test_result.class);
        waitFor(() -> r.findViewById(R.id.open_close).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, r.findViewById(R.id.internet_webview).getVisibility());
    }
}
