package quavinia.com.fastinfoclass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.paytm.pgsdk.TransactionManager;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import portal.PortalStandIn;

/**
 * Starts the portal stand-in on a free loopback port for each test and points the app at it, as
 * the start runner does; helpers drive screens and seed the stand-in through its own endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PortalStandIn portal;

    @Before
    public void startPortal() throws Exception {
        portal = new PortalStandIn(0);
        // the host's part: Retrofit answers on the main thread where the VM is Android's
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("portal.url", portal.url());
        System.setProperty("marketing.url", portal.url());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopPortal() {
        portal.stop();
        TransactionManager.setAnswerPaidForTest(false);
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    protected static <T extends Activity> T start(Class<T> screen, String... extras) {
        return start(intent(screen, extras), screen);
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the app asked to open, waiting for the portal's answer if need be. */
    protected static Intent next(Activity from) throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Row i of a list once the answer filled it, laid out as on a screen. */
    protected static View row(RecyclerView list, int i) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The popup that holds the given view, once it shows. */
    protected static Dialog dialog(int viewId) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static boolean spinnerShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Opens a screen while the portal can't be reached: it must close its spinner and say so. */
    protected static void failsGracefullyWhileThePortalIsDown(Class<? extends Activity> screen) throws Exception {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("portal.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        ShadowToast.reset();
        start(screen);
        waitFor(() -> "Something went wrong!!! Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("spinner left showing", spinnerShowing());
    }

    /** A tablet with no mobile radio, on wifi. */
    protected static void wifiOnlyTablet() {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Every login the app sent carried the password in its body, not in an address that logs keep. */
    protected void loginKeptThePasswordOutOfTheAddress() {
        assertTrue(portal.received.toString().contains("login.php"));
        for (String request : portal.received) {
            assertFalse(request, request.contains("login.php") && request.contains(" ?"));
        }
    }

    /** POSTs a form to one of the portal's endpoints, as the app does, and reads its JSON answer. */
    protected JSONObject call(String endpoint, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(portal.url() + (endpoint.startsWith("/") ? endpoint.substring(1) : "Native_app_api_details_latest/" + endpoint)).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Registers a student with the portal and stores the login as Verify_otp does; gives the app id. */
    protected String loggedIn(String mobile) throws Exception {
        call("user_register.php", "mobile", mobile, "email", "s" + mobile + "@mail.example", "name", "Student " + mobile,
                "state", "Kerala", "password", "pw" + mobile, "qulification", "B.Com");
        JSONObject login = call("login.php", "mobile", mobile, "password", "pw" + mobile);
        prefs("Mypref").edit().putString("user_name", login.getString("name")).putString("std_id", login.getString("std_id"))
                .putString("std_email", login.getString("std_email")).putString("std_phone", mobile)
                .putString("std_university", login.getString("std_qualification")).putString("std_password", "pw" + mobile)
                .putString("std_state", login.getString("std_state")).putBoolean("status", true).commit();
        return login.getString("std_id");
    }

    /** Enrols the student in a course; with a payment date, also pays for it then. Gives the enrolment id. */
    protected String enrol(String appId, String courseCode, String classType, String paidOn) throws Exception {
        String id = call("buy_now_insert_std_details.php", "app_std_id", appId, "course_code", courseCode, "class_type", classType).getString("std_id");
        if (paidOn != null) {
            call("save_payment_rersponse.php", "std_id", id, "t_status", "TXN_SUCCESS", "payment_id", "ORD" + id,
                    "amount", "1000", "TXNDATE", paidOn);
        }
        return id;
    }
}
