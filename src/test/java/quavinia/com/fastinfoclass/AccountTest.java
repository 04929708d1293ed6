package quavinia.com.fastinfoclass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import quavinia.com.fastinfoclass.Activity_page.Documents.Documents;
import quavinia.com.fastinfoclass.Activity_page.My_account.My_account_profile;
import quavinia.com.fastinfoclass.Activity_page.Notification.Notification;

public class AccountTest extends AppTestBase {

    @Test
    public void notificationsListTheStudentsCourseNews() throws Exception {
        // Passing a payment date makes enrol also record a successful payment, so this student has
        // a paid JAVA01 course whose notice fills the first row.
        enrol(loggedIn("9700000001"), "JAVA01", "0", "2026-12-01 10:00:00");
        Notification n = start(Notification.class);
        View item = row(n.findViewById(R.id.recyclerview), 0);
        assertEquals("Java Basics test opens on 20 Jan.", text(item, R.id.notification));
        assertEquals("Dear Student", text(item, R.id.dear));
        // Once the list has a row, the empty-state picture must stay invisible.
        assertEquals(View.INVISIBLE, n.findViewById(R.id.notification_img).getVisibility());
    }

    @Test
    public void notificationsShowTheEmptyPictureOrATroubleToast() throws Exception {
        loggedIn("9700000002");
        Notification none = start(Notification.class);
        // A student with no enrolment gets an empty answer. The empty-state text turning visible
        // is the sign that the reply has been handled.
        waitFor(() -> none.findViewById(R.id.notification_txt).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.notification_img).getVisibility());

        // Binding to port 0 picks a free loopback port. This server answers HTTP 200 with an HTML
        // page, so the request succeeds but the body is not the JSON the screen expects.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", ex -> {
            byte[] page = "<html>maintenance</html>".getBytes();
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        broken.start();
        try {
            // The next screen started reads this address. The following
            // failsGracefullyWhileThePortalIsDown overwrites it again.
            System.setProperty("portal.url", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
            start(Notification.class);
            // A body that cannot be parsed must produce the same trouble toast as a connection
            // failure.
            waitFor(() -> "Something went wrong!!! Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Runs in finally so the port is freed even when the wait times out. An argument of 0
            // stops the server without waiting for open exchanges.
            broken.stop(0);
        }
        // Next comes the unreachable case: the address points at a port whose socket has already
        // closed, and the screen must show the toast and must not leave its progress spinner on.
        failsGracefullyWhileThePortalIsDown(Notification.class);
    }

    @Test
    public void myAccountShowsTheStoredProfile() throws Exception {
        loggedIn("9700000003");
        My_account_profile p = start(My_account_profile.class);
        assertEquals("Student 9700000003", text(p, R.id.std_name));
        // The phone is stored straight from the mobile argument, not from the login answer.
        assertEquals("9700000003", ((EditText) p.findViewById(R.id.applicant_phone)).getText().toString());
        assertEquals("s9700000003@mail.example", ((EditText) p.findViewById(R.id.etEmail)).getText().toString());
        assertEquals("B.Com", ((EditText) p.findViewById(R.id.qualification_text)).getText().toString());
        assertEquals("Kerala", ((MaterialSpinner) p.findViewById(R.id.state)).getText().toString());
    }

    @Test
    public void documentsListAndATapQueuesTheDownload() throws Exception {
        enrol(loggedIn("9700000004"), "JAVA01", "0", "2026-12-01 10:00:00");
        Documents d = start(Documents.class);
        View handbook = row(d.findViewById(R.id.recyclerview), 0);
        assertEquals("Student handbook", text(handbook, R.id.topic));
        assertEquals("Java syllabus", text(row(d.findViewById(R.id.recyclerview), 1), R.id.topic));
        // One tap must queue exactly one DownloadManager request.
        handbook.findViewById(R.id.download_pdf).performClick();
        DownloadManager downloads = (DownloadManager) d.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(portal.url() + "Native_app_api_details_latest/documents/handbook.pdf",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals("File is Downloading now please wait !", ShadowToast.getTextOfLatestToast());
    }
}
