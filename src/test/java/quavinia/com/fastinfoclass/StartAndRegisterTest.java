package quavinia.com.fastinfoclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;

import quavinia.com.fastinfoclass.Activity_page.Login_Register.Registration;
import quavinia.com.fastinfoclass.Activity_page.Login_Register.Verify_otp;
import quavinia.com.fastinfoclass.Activity_page.Sidebar_Navigation.Dashboard;
import quavinia.com.fastinfoclass.Activity_page.Welcome_activity.Splash_screen;
import quavinia.com.fastinfoclass.Fragment.Step_two_reg;
import quavinia.com.fastinfoclass.Model_item.Welcome_activity.PrefManager;

public class StartAndRegisterTest extends AppTestBase {

    @Test
    public void firstLaunchWithNoStudentOpensRegistration() throws Exception {
        assertEquals(Registration.class.getName(), next(start(Splash_screen.class)).getComponent().getClassName());
        assertFalse(new PrefManager(org.robolectric.RuntimeEnvironment.getApplication()).isFirstTimeLaunch());
    }

    @Test
    public void loggedInStudentGetsStatusIdAndTheMainScreen() throws Exception {
        new PrefManager(org.robolectric.RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        String appId = loggedIn("9100000001");
        assertEquals(Dashboard.class.getName(), next(start(Splash_screen.class)).getComponent().getClassName());
        assertEquals("1", prefs("Mypref_splash").getString("status_id", null));

        enrol(appId, "JAVA01", "0", "2026-12-01 10:00:00");
        assertEquals(Dashboard.class.getName(), next(start(Splash_screen.class)).getComponent().getClassName());
        assertEquals("0", prefs("Mypref_splash").getString("status_id", null));

        prefs("Mypref").edit().clear().commit();
        assertEquals(Registration.class.getName(), next(start(Splash_screen.class)).getComponent().getClassName());
    }

    private static void type(Registration r, int id, String value) {
        ((EditText) r.findViewById(id)).setText(value);
    }

    @Test
    public void registerVerifyAndLogIn() throws Exception {
        ActivityController<Registration> screen = Robolectric.buildActivity(Registration.class).setup();
        Registration first = screen.get();
        type(first, R.id.applicant_name, "Asha Menon");
        type(first, R.id.applicant_phone, "9123456780");
        type(first, R.id.etEmail, "asha@mail.example");
        type(first, R.id.qualification_text, "B.Tech");
        first.findViewById(R.id.next).performClick();
        waitFor(() -> first.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof Step_two_reg);
        // the phone turns: step two comes back with what step one took
        Registration r = screen.recreate().get();
        assertTrue(r.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof Step_two_reg);

        type(r, R.id.password, "secret1");
        type(r, R.id.password1, "secret1");
        ((TextView) r.findViewById(R.id.state)).setText("Kerala");
        r.findViewById(R.id.submit).performClick();
        Intent otp = next(r);
        assertEquals(Verify_otp.class.getName(), otp.getComponent().getClassName());
        assertEquals("9123456780", otp.getStringExtra("mobile_no"));

        Verify_otp v = start(otp, Verify_otp.class);
        ((EditText) v.findViewById(R.id.otp)).setText(otp.getStringExtra("otp"));
        v.findViewById(R.id.verify).performClick();
        assertEquals(Splash_screen.class.getName(), next(v).getComponent().getClassName());
        assertEquals("Asha Menon", prefs("Mypref").getString("user_name", null));
        assertEquals("asha@mail.example", prefs("Mypref").getString("std_email", null));
        assertEquals("B.Tech", prefs("Mypref").getString("std_university", null));
        assertTrue(prefs("Mypref").getBoolean("status", false));
        loginKeptThePasswordOutOfTheAddress();
    }

    @Test
    public void stepOneRefusesEmptyFieldsAndBadEmailButTakesAnyValidDomain() throws Exception {
        Registration r = start(Registration.class);
        r.findViewById(R.id.next).performClick();
        for (int id : new int[]{R.id.name_error_log, R.id.error_Phone, R.id.error_email, R.id.qualification}) {
            assertEquals("Field can't be empty", String.valueOf(((TextInputLayout) r.findViewById(id)).getError()));
        }
        type(r, R.id.applicant_name, "Asha");
        type(r, R.id.applicant_phone, "9123456780");
        type(r, R.id.qualification_text, "B.Tech");
        type(r, R.id.etEmail, "asha@mail");
        r.findViewById(R.id.next).performClick();
        assertEquals("Field can't be empty", String.valueOf(((TextInputLayout) r.findViewById(R.id.error_email)).getError()));
        Fragment shown = r.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
        assertFalse(shown instanceof Step_two_reg);
        type(r, R.id.etEmail, "Asha.M@Dept-2.Uni.example");
        r.findViewById(R.id.next).performClick();
        waitFor(() -> r.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof Step_two_reg);
    }

    @Test
    public void stepTwoRefusesEmptyMismatchedPasswordsAndMissingState() throws Exception {
        Registration r = start(Registration.class);
        r.getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, new Step_two_reg("Asha", "9123456780", "asha@mail.example", "B.Tech")).commitNow();
        List<String> states = ((MaterialSpinner) r.findViewById(R.id.spinner)).getItems();
        assertTrue(states.contains("Uttar Pradesh"));
        assertEquals(states.size(), new HashSet<>(states).size());
        r.findViewById(R.id.submit).performClick();
        assertEquals("Field can't be empty", String.valueOf(((TextInputLayout) r.findViewById(R.id.password_error)).getError()));
        type(r, R.id.password, "secret1");
        type(r, R.id.password1, "secret2");
        r.findViewById(R.id.submit).performClick();
        assertEquals(r.getResources().getColor(R.color.red),
                ((android.graphics.drawable.ColorDrawable) r.findViewById(R.id.view_color).getBackground()).getColor());
        ((TextView) r.findViewById(R.id.state)).setText("Kerala");
        r.findViewById(R.id.submit).performClick();
        assertEquals("Password and Confirm password doe's not match", ShadowToast.getTextOfLatestToast());
        assertFalse(portal.received.toString().contains("user_register.php"));
    }

    @Test
    public void verifyOtpRefusesEmptyAndWrongCodes() throws Exception {
        Verify_otp v = start(Verify_otp.class, "mobile_no", "9123456780", "otp", "4321", "password", "secret1");
        v.findViewById(R.id.verify).performClick();
        assertEquals("Field can't be empty", String.valueOf(((EditText) v.findViewById(R.id.otp)).getError()));
        ((EditText) v.findViewById(R.id.otp)).setText("1234");
        v.findViewById(R.id.verify).performClick();
        assertEquals("Invalid OTP, please check the code", ShadowToast.getTextOfLatestToast());
        assertTrue(portal.received.isEmpty());
        assertNull(prefs("Mypref").getString("std_id", null));
    }
}
