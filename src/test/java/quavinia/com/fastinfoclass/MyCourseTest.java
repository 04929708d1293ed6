/*
 * Robolectric tests of My_Course in the two modes selected by page_id, "my_course" for purchases
 * and "live_classes" for class access, plus the Live_classes meeting screen. Each test enrols the
 * logged-in student in several courses. It then reads each row's dates, status and buttons, and
 * the intents or dialogs that clicking them produces. The status_id preference decides whether a
 * live-class join fetches batch details or shows the result popup. One test also rebinds a
 * recycled holder to show that a renewal click is not carried over to an active course.
 */
package quavinia.com.fastinfoclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import quavinia.com.fastinfoclass.Activity_page.Chat_system.Chat_system;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Live_classes;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Live_video_list;
import quavinia.com.fastinfoclass.Activity_page.My_Course.My_Course;
import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_page;

public class MyCourseTest extends AppTestBase {

    @Test
    public void myCoursesShowPurchaseExpiryAndRenewAndMessageTheTeacher() throws Exception {
        String appId = loggedIn("9500000001");
        // The returned enrolment ids java and py are kept to check the ids the rows send. PY01
        // gets an earlier purchase time than the others, and that row is expected to show as
        // expired.
        String java = enrol(appId, "JAVA01", "0", "2026-12-01 10:00:00");
        enrol(appId, "WEB01", "2", "2026-12-02 10:00:00");
        String py = enrol(appId, "PY01", "1", "2025-01-01 10:00:00");
        My_Course m = start(My_Course.class, "page_id", "my_course");
        RecyclerView list = m.findViewById(R.id.recyclerview);

        View active = row(list, 0);
        assertEquals("1 Dec 2026", text(active, R.id.date_time));
        assertEquals("1 Mar 2027", text(active, R.id.exp_date_time));
        assertEquals("Active", text(active, R.id.repayment_button));
        // In this mode an active course hides its join button.
        assertEquals(View.GONE, active.findViewById(R.id.join).getVisibility());
        assertEquals("None", text(row(list, 1), R.id.exp_date_time));
        View expired = row(list, 2);
        assertEquals("Expired", text(expired, R.id.exp_date_time));
        assertEquals("Renew Now", text(expired, R.id.repayment_button));

        // Renew Now opens a dialog of plans. one_month starts Payment_page with page_details "1",
        // the expired enrolment as course_id, the monthly fee of 800, and duration "1".
        expired.findViewById(R.id.repayment_button).performClick();
        Dialog renew = dialog(R.id.one_month);
        renew.findViewById(R.id.one_month).performClick();
        Intent month = next(m);
        assertEquals(Payment_page.class.getName(), month.getComponent().getClassName());
        assertEquals("1", month.getStringExtra("page_details"));
        assertEquals(py, month.getStringExtra("course_id"));
        assertEquals("800", month.getStringExtra("one_month_fee"));
        assertEquals("1", month.getStringExtra("duration"));
        renew.findViewById(R.id.full_payment).performClick();
        // full_payment starts the same page but sends duration "4".
        assertEquals("4", next(m).getStringExtra("duration"));

        // send_msg opens the chat with the enrolment id as std_id and the course teacher's t_id,
        // 7.
        active.findViewById(R.id.send_msg).performClick();
        Intent chat = next(m);
        assertEquals(Chat_system.class.getName(), chat.getComponent().getClassName());
        assertEquals(java, chat.getStringExtra("std_id"));
        assertEquals("7", chat.getStringExtra("t_id"));

        // the expired row's holder, recycled for the active course, offers no renewal
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(2);
        list.getAdapter().bindViewHolder(recycled, 0);
        // After the active course is bound into the expired row's holder, its button must open no
        // dialog. The latest dialog must therefore still be the same object.
        Dialog latest = ShadowDialog.getLatestDialog();
        recycled.itemView.findViewById(R.id.repayment_button).performClick();
        assertSame(latest, ShadowDialog.getLatestDialog());

        // The run ends with the shared portal-down check on My_Course.
        failsGracefullyWhileThePortalIsDown(My_Course.class);
    }

    @Test
    public void liveClassesJoinByBatchModeOrOpenTheRecordedClasses() throws Exception {
        String appId = loggedIn("9500000002");
        // status_id "0" sends join clicks down the batch-details path. The next test sets "1" for
        // the popup path.
        prefs("Mypref_splash").edit().putString("status_id", "0").commit();
        enrol(appId, "JAVA01", "0", "2026-12-01 10:00:00");
        enrol(appId, "TALLY01", "0", "2026-12-01 10:00:00");
        enrol(appId, "SQL01", "0", "2026-12-01 10:00:00");
        enrol(appId, "PY01", "0", "2026-12-01 10:00:00");
        // Four courses are enrolled with "0" and WEB01 with "2". The WEB01 enrolment id is kept to
        // check the recorded-class intent.
        String web = enrol(appId, "WEB01", "2", "2026-12-01 10:00:00");
        My_Course m = start(My_Course.class, "page_id", "live_classes");
        RecyclerView list = m.findViewById(R.id.recyclerview);

        View java = row(list, 0);
        // The first row has a meeting, so its join button reads "Join Live Classes" and starts
        // Live_classes with the meeting id and password.
        assertEquals("Join Live Classes", text(java, R.id.join));
        java.findViewById(R.id.join).performClick();
        Intent meeting = next(m);
        assertEquals(Live_classes.class.getName(), meeting.getComponent().getClassName());
        assertEquals("81234567890", meeting.getStringExtra("meeting_id"));
        assertEquals("java123", meeting.getStringExtra("password"));

        // Rows 1 to 3 each open a popup: batch status Completed, then the result popup, then
        // Upcoming. A null entry marks the result case, where batch_details stays hidden.
        String[] states = {"Completed", null, "Upcoming"};
        for (int i = 0; i < states.length; i++) {
            row(list, i + 1).findViewById(R.id.join).performClick();
            // Each dialog is found by the view it is expected to contain.
            Dialog popup = dialog(states[i] == null ? R.id.class_result_details : R.id.batch_status);
            if (states[i] == null) {
                assertEquals(View.VISIBLE, popup.findViewById(R.id.class_result_details).getVisibility());
                assertEquals(View.GONE, popup.findViewById(R.id.batch_details).getVisibility());
            } else {
                // The batch status fills in after a fetch, so the test waits for non-empty text
                // before comparing it.
                waitFor(() -> text(popup.findViewById(R.id.batch_details), R.id.batch_status).length() > 0);
                assertEquals(states[i], text(popup.findViewById(R.id.batch_details), R.id.batch_status));
            }
            // Each popup is dismissed so that the next lookup finds the new dialog.
            popup.dismiss();
        }

        // The WEB01 row hides teacher details. Its join button opens Live_video_list with the
        // course_type and the enrolment id.
        View recorded = row(list, 4);
        assertEquals(View.GONE, recorded.findViewById(R.id.teacher_details).getVisibility());
        assertEquals("Join Classes", text(recorded, R.id.join));
        recorded.findViewById(R.id.join).performClick();
        Intent videos = next(m);
        assertEquals(Live_video_list.class.getName(), videos.getComponent().getClassName());
        assertEquals("WEB01", videos.getStringExtra("course_type"));
        assertEquals(web, videos.getStringExtra("std_id"));
    }

    @Test
    public void studentWithoutACourseGetsTheResultPopupInsteadOfABatch() throws Exception {
        String appId = loggedIn("9500000003");
        prefs("Mypref_splash").edit().putString("status_id", "1").commit();
        enrol(appId, "JAVA01", "0", "2026-12-01 10:00:00");
        My_Course m = start(My_Course.class, "page_id", "live_classes");
        row(m.findViewById(R.id.recyclerview), 0).findViewById(R.id.join).performClick();
        assertEquals(View.VISIBLE, dialog(R.id.class_result_details).findViewById(R.id.class_result_details).getVisibility());
        // On the popup path no spinner is showing and no fetch_batch_details request is made.
        assertFalse(spinnerShowing());
        assertTrue(!portal.received.toString().contains("fetch_batch_details"));
    }

    @Test
    public void meetingScreenShowsTheMeetingAndHandsItsLinkToTheMeetingApp() throws Exception {
        // Live_classes shows the meeting id and password from its extras. Its join button sends
        // ACTION_VIEW with data that contains the meeting id.
        Live_classes l = start(Live_classes.class, "meeting_id", "81234567890", "password", "java123", "page_id", "classes");
        assertEquals("81234567890", text(l, R.id.meeting_id));
        assertEquals("java123", text(l, R.id.password));
        l.findViewById(R.id.join).performClick();
        Intent join = next(l);
        assertEquals(Intent.ACTION_VIEW, join.getAction());
        assertTrue(join.getDataString().contains("81234567890"));
    }
}
