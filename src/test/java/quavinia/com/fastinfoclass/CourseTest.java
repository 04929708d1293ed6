package quavinia.com.fastinfoclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;

import quavinia.com.fastinfoclass.Activity_page.Course.Course;
import quavinia.com.fastinfoclass.Activity_page.Course.Course_description;
import quavinia.com.fastinfoclass.Activity_page.Faq;
import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_page;

public class CourseTest extends AppTestBase {

    /** The extras Course_adapter hands Course_description for one course of the stand-in's list. */
    private Intent courseIntent(int index) throws Exception {
        // A fresh course list is started on each call, so a test can open several courses one
        // after another.
        Course c = start(Course.class);
        // The click goes to the course_card view inside the row, which is where the adapter's
        // listener is attached.
        row(c.findViewById(R.id.recyclerView_status), index).findViewById(R.id.course_card).performClick();
        // next only reads the intent the click requested and waits for it if necessary. The
        // description screen is not launched here.
        return next(c);
    }

    @Test
    public void courseListOpensTheDescriptionWithTheCourseDetails() throws Exception {
        Course c = start(Course.class);
        View card = row(c.findViewById(R.id.recyclerView_status), 0);
        assertEquals(5, ((androidx.recyclerview.widget.RecyclerView) c.findViewById(R.id.recyclerView_status)).getAdapter().getItemCount());
        assertEquals("Java Programming", text(card, R.id.course_name));
        card.findViewById(R.id.course_card).performClick();
        Intent open = next(c);
        assertEquals(Course_description.class.getName(), open.getComponent().getClassName());
        // This reads the same first course straight from course_list.php so the extras can be
        // compared with the server's values.
        JSONObject java = call("course_list.php").getJSONArray("series").getJSONObject(0);
        // Each pair is the extra's name followed by the JSON key it is copied from. For example,
        // header_txt carries course_name and sub_tot_video carries sub_total_amount_video.
        String[][] names = {{"header_txt", "course_name"}, {"price", "course_price"}, {"course_id", "id"}, {"course_type", "course_code"},
                {"one_month_fee", "one_moth_fee"}, {"final_amount", "fianl_amount"}, {"faq", "faq_url"}, {"sub_tot_video", "sub_total_amount_video"}};
        for (String[] n : names) {
            // The extra's name is used as the failure message, so a mismatch shows which field
            // went wrong.
            assertEquals(n[0], java.getString(n[1]), open.getStringExtra(n[0]));
        }
    }

    @Test
    public void descriptionShowsThePageCallsFaqAndBuysWithTheServersFees() throws Exception {
        // Buying posts the stored app id, so a student has to be logged in before the screen
        // opens.
        String appId = loggedIn("9300000001");
        Intent java = courseIntent(0);
        Course_description d = start(java, Course_description.class);
        assertEquals(portal.url() + "Native_app_api_details_latest/pages/JAVA01.html", shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Java Programming", text(d, R.id.header));
        d.findViewById(R.id.call).performClick();
        // The call button only opens the dialer with ACTION_DIAL; it does not place a call.
        assertEquals(Intent.ACTION_DIAL, next(d).getAction());
        d.findViewById(R.id.faq).performClick();
        Intent faq = next(d);
        assertEquals(Faq.class.getName(), faq.getComponent().getClassName());
        // Faq receives the relative path, and it prepends the portal address itself, as
        // faqShowsTheCoursesFaqPage checks.
        assertEquals("pages/JAVA01-faq.html", faq.getStringExtra("faq"));

        d.findViewById(R.id.buy_now).performClick();
        Intent pay = next(d);
        assertEquals(Payment_page.class.getName(), pay.getComponent().getClassName());
        assertEquals("0", pay.getStringExtra("page_details"));
        assertEquals("5001", pay.getStringExtra("course_id"));
        assertEquals("5900", pay.getStringExtra("final_amount"));
        // The buy request must include this student's app id in its form.
        assertTrue(portal.received.toString().contains("app_std_id=" + appId));
    }

    @Test
    public void loginRefreshOnOpeningKeepsTheStudentOnTheCourse() throws Exception {
        loggedIn("9300000002");
        // A stale name is written first, so the wait below can pass only after the screen's login
        // refresh has replaced it with the portal's name.
        prefs("Mypref").edit().putString("user_name", "old name").commit();
        Course_description d = start(courseIntent(0), Course_description.class);
        waitFor(() -> "Student 9300000002".equals(prefs("Mypref").getString("user_name", null)));
        // The refresh must leave the student on this screen: it must not finish the screen or
        // start another one, such as a login page.
        assertFalse(d.isFinishing());
        assertNull(shadowOf(d).getNextStartedActivity());
        // The refresh's login must also send the password in the request body.
        loginKeptThePasswordOutOfTheAddress();
    }

    @Test
    public void descriptionShowsThePageOnAWifiOnlyTablet() throws Exception {
        loggedIn("9300000004");
        // With no mobile network info and wifi connected, the screen must still treat itself as
        // online and load its page.
        wifiOnlyTablet();
        Course_description d = start(courseIntent(0), Course_description.class);
        assertEquals(portal.url() + "Native_app_api_details_latest/pages/JAVA01.html", shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void bothClassModesAskLiveOrRecordedAndOfficeCoursesShowThePopup() throws Exception {
        loggedIn("9300000003");
        // Course 1 offers both class modes, so buying opens the live-or-recorded chooser instead
        // of going straight to payment.
        Course_description py = start(courseIntent(1), Course_description.class);
        py.findViewById(R.id.buy_now).performClick();
        Dialog mode = dialog(R.id.live_classes);
        // Picking live posts class_type=1, and the payment screen receives a sub total of 3200.
        mode.findViewById(R.id.live_classes).performClick();
        Intent pay = next(py);
        assertEquals("3200", pay.getStringExtra("sub_tot"));
        assertTrue(portal.received.toString().contains("class_type=1"));

        // The chooser is dismissed so that it is no longer the showing dialog while the office
        // popup is awaited.
        mode.dismiss();
        // For course 3, buying only shows a message popup and starts no screen.
        Course_description tally = start(courseIntent(3), Course_description.class);
        tally.findViewById(R.id.buy_now).performClick();
        Dialog office = dialog(R.id.messages);
        assertTrue(office.findViewById(R.id.messages).isShown());
        assertNull(shadowOf(tally).getNextStartedActivity());
    }

    @Test
    public void placeholderEmailMustBeReplacedWithAValidOne() throws Exception {
        JSONObject login = call("login.php", "mobile", "9000000001", "password", "demo123");
        prefs("Mypref").edit().putString("std_id", login.getString("std_id")).putString("std_email", login.getString("std_email"))
                .putString("std_phone", "9000000001").putString("std_password", "demo123").putString("user_name", "Demo Student").commit();
        Course_description d = start(courseIntent(0), Course_description.class);
        waitFor(() -> portal.received.toString().contains("get_std_id"));
        d.findViewById(R.id.buy_now).performClick();
        Dialog ask = dialog(R.id.etEmail);
        EditText email = ask.findViewById(R.id.etEmail);
        ask.findViewById(R.id.update).performClick();
        // An empty field is rejected on the EditText itself, before anything is sent.
        assertEquals("Field can't be empty", String.valueOf(email.getError()));

        email.setText("not-an-email");
        ask.findViewById(R.id.update).performClick();
        TextView error = ask.findViewById(R.id.tvError);
        // A malformed address is reported in tvError rather than on the field. Because the message
        // can appear later, the test waits for it.
        waitFor(() -> error.getText().length() > 0);
        assertEquals("Please enter a valid email id", error.getText().toString());

        email.setText("demo@mail.example");
        ask.findViewById(R.id.update).performClick();
        // A valid address brings up a confirmation popup. Closing it continues to Payment_page,
        // and the new email then ends up in Mypref.
        Dialog done = dialog(R.id.close_tab);
        assertEquals("Your Email ID is Successfully Updated", ((TextView) done.findViewById(R.id.messages)).getText().toString());
        done.findViewById(R.id.close_tab).performClick();
        assertEquals(Payment_page.class.getName(), next(d).getComponent().getClassName());
        waitFor(() -> "demo@mail.example".equals(prefs("Mypref").getString("std_email", null)));
    }

    @Test
    public void faqShowsTheCoursesFaqPage() throws Exception {
        // Faq is opened directly with its two extras. It shows the title and prepends the portal
        // address and API folder to the faq path.
        Faq f = start(Faq.class, "header_txt", "Web Design", "faq", "pages/WEB01-faq.html");
        assertEquals("Web Design", text(f, R.id.header));
        assertEquals(portal.url() + "Native_app_api_details_latest/pages/WEB01-faq.html", shadowOf((WebView) f.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
