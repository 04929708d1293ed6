/*
 * Robolectric tests for payment: Payment_page, its failure, success and record screens, and the
 * ServiceWrapper token call. payFor builds the intent Payment_page receives for a new JAVA01
 * purchase. Tests start the page, set whether the payment SDK's TransactionManager answers paid,
 * click pay, and check the next screen, its extras and which save requests reach the portal. A
 * result is also fed straight into onActivityResult with request code 2, to check that only a
 * successful transaction is saved, and saved once. Retry must carry the page's details back into a
 * new Payment_page.
 */
package quavinia.com.fastinfoclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.paytm.pgsdk.TransactionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_failed;
import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_page;
import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_record;
import quavinia.com.fastinfoclass.Activity_page.Payment.Payment_success;
import quavinia.com.fastinfoclass.Activity_page.Welcome_activity.Splash_screen;
import quavinia.com.fastinfoclass.Api.ServiceWrapper;

public class PaymentTest extends AppTestBase {

    /** Payment_page as Course_description opens it after buy now. */
    private Intent payFor(String enrolment) {
        // The amounts add up: 1500 a month for duration 3 gives sub_tot 4500, and 500 admission
        // plus 4500 plus 900 GST gives final_amount 5900. renewalIsSavedAsARenewal overrides
        // page_details to "1", and the keys are spelled as the app reads them.
        return intent(Payment_page.class, "page_details", "0", "course_type", "JAVA01", "course_id", enrolment,
                "adminsion_fee", "500", "one_month_fee", "1500", "sub_tot", "4500", "sub_tot_temp", "4500",
                "gst_amount", "900", "final_amount", "5900", "duration", "3");
    }

    @Test
    public void unpaidPaymentFailsAndRetryReopensThePageWithTheSameDetails() throws Exception {
        // A null purchase time leaves the enrolment unpaid.
        String enrolment = enrol(loggedIn("9400000001"), "JAVA01", "0", null);
        Payment_page page = start(payFor(enrolment), Payment_page.class);
        // The page shows the monthly fee with "/ Month", final_amount after the rupee sign, and
        // the enrolment id as reg_no.
        assertEquals("1500 / Month", text(page, R.id.amount));
        assertEquals("₹ 5900", text(page, R.id.total_amount));
        assertEquals(enrolment, text(page, R.id.reg_no));
        // Row 1 of the plan list combines the course name with the duration from the extras.
        assertEquals("Java Programming - 3 monthly instalments",
                text(row(page.findViewById(R.id.recyclerView_emi_list), 1), R.id.radio_button));

        // Without setAnswerPaidForTest(true), clicking plan_detail leads to Payment_failed.
        page.findViewById(R.id.plan_detail).performClick();
        Intent failed = next(page);
        assertEquals(Payment_failed.class.getName(), failed.getComponent().getClassName());
        // Payment_failed must receive each of these extras exactly as payFor set them.
        for (String extra : new String[]{"course_id", "one_month_fee", "page_details", "course_type", "final_amount"}) {
            assertEquals(extra, payFor(enrolment).getStringExtra(extra), failed.getStringExtra(extra));
        }
        Payment_failed f = start(failed, Payment_failed.class);
        f.findViewById(R.id.retry).performClick();
        Intent retry = next(f);
        assertEquals(Payment_page.class.getName(), retry.getComponent().getClassName());
        // Retry must hand the same extras back, including sub_tot_temp.
        for (String extra : new String[]{"course_id", "one_month_fee", "page_details", "course_type", "sub_tot_temp"}) {
            assertEquals(extra, payFor(enrolment).getStringExtra(extra), retry.getStringExtra(extra));
        }

        // the retried page can be paid: it still knows it is a new payment
        TransactionManager.setAnswerPaidForTest(true);
        Payment_page again = start(retry, Payment_page.class);
        again.findViewById(R.id.plan_detail).performClick();
        assertEquals(Payment_success.class.getName(), next(again).getComponent().getClassName());
        assertTrue(portal.received.toString().contains("save_payment_rersponse.php"));
    }

    @Test
    public void paidPaymentIsSavedAndActivatesTheCourse() throws Exception {
        TransactionManager.setAnswerPaidForTest(true);
        String enrolment = enrol(loggedIn("9400000002"), "JAVA01", "0", null);
        Payment_page page = start(payFor(enrolment), Payment_page.class);
        page.findViewById(R.id.plan_detail).performClick();
        Intent success = next(page);
        assertEquals(Payment_success.class.getName(), success.getComponent().getClassName());
        // txn_amout carries final_amount; the key is used as spelled.
        assertEquals("5900", success.getStringExtra("txn_amout"));
        // After the save, course_std_details reports message "0" and activation_status "1" for the
        // enrolment.
        assertEquals("0", call("course_std_details.php", "mobile", "9400000002").getString("message"));
        assertEquals("1", call("course_std_details.php", "mobile", "9400000002").getJSONArray("data").getJSONObject(0).getString("activation_status"));
    }

    /** What the payment app hands back to onActivityResult (request code 2). */
    private Intent paymentAppAnswers(String enrolment, Intent result) throws Exception {
        Payment_page page = start(payFor(enrolment), Payment_page.class);
        // Calls onActivityResult with request code 2 and RESULT_OK, as the payment app would, and
        // returns the screen started in response.
        shadowOf(page).callOnActivityResult(2, Activity.RESULT_OK, result);
        return next(page);
    }

    @Test
    public void paymentAppResultSavesOnlyAPaidTransactionAndOnlyOnce() throws Exception {
        String enrolment = enrol(loggedIn("9400000007"), "JAVA01", "0", null);
        // A cancel by back press inside the payment app opens Payment_failed, still carrying
        // course_id and the monthly fee.
        Intent back = paymentAppAnswers(enrolment, new Intent().putExtra("nativeSdkForMerchantMessage", "onBackPressedCancelTransaction"));
        assertEquals(Payment_failed.class.getName(), back.getComponent().getClassName());
        assertEquals(enrolment, back.getStringExtra("course_id"));
        assertEquals("1500", back.getStringExtra("one_month_fee"));
        // A TXN_FAILURE response, and an empty merchant message with no response, both fail as
        // well. None of the three makes a save request.
        String failure = "{\"STATUS\":\"TXN_FAILURE\",\"ORDERID\":\"O1\",\"TXNDATE\":\"2026-12-17 09:00:00\",\"TXNAMOUNT\":\"5900\"}";
        assertEquals(Payment_failed.class.getName(), paymentAppAnswers(enrolment, new Intent().putExtra("response", failure)
                .putExtra("RESPMSG", "declined")).getComponent().getClassName());
        assertEquals(Payment_failed.class.getName(), paymentAppAnswers(enrolment, new Intent().putExtra("nativeSdkForMerchantMessage", ""))
                .getComponent().getClassName());
        assertFalse(portal.received.toString().contains("save_payment_rersponse.php"));

        String paid = "{\"STATUS\":\"TXN_SUCCESS\",\"ORDERID\":\"O2\",\"TXNDATE\":\"2026-12-17 10:00:00\",\"TXNAMOUNT\":\"5900\"}";
        // An empty merchant message combined with a TXN_SUCCESS response opens Payment_success,
        // with the response's ORDERID as txn_id.
        Intent success = paymentAppAnswers(enrolment, new Intent().putExtra("nativeSdkForMerchantMessage", "").putExtra("response", paid));
        assertEquals(Payment_success.class.getName(), success.getComponent().getClassName());
        assertEquals("O2", success.getStringExtra("txn_id"));
        // The short pause lets a duplicate save, if one were sent in the background, reach the log
        // before the count. Exactly one save is expected.
        Thread.sleep(200);
        assertEquals(1, portal.received.stream().filter(r -> r.contains("save_payment_rersponse.php")).count());
    }

    @Test
    public void tokenCallGoesThroughTheInterceptorTheWrapperIsGiven() throws Exception {
        List<String> seen = new ArrayList<>();
        // The interceptor records each request path and then passes the request on. execute() runs
        // the call synchronously, so seen is filled by the time of the check.
        new ServiceWrapper(chain -> {
            seen.add(chain.request().url().encodedPath());
            return chain.proceed(chain.request());
        }).getTokenCall("12345", "MID", "ORD1", "5900").execute();
        // Exactly one request is expected, to init_Transaction.php under the API folder.
        assertEquals("[/Native_app_api_details_latest/paytm_payment/init_Transaction.php]", seen.toString());
    }

    @Test
    public void renewalIsSavedAsARenewal() throws Exception {
        TransactionManager.setAnswerPaidForTest(true);
        String enrolment = enrol(loggedIn("9400000003"), "JAVA01", "0", "2026-01-01 10:00:00");
        // An instalment record is seeded for the enrolment before the renewal is paid.
        call("std_installment_detail.php", "std_id", enrolment, "mode", "1");
        // page_details "1" turns the payment into a renewal, so it must be saved through
        // save_renewal_payment_rersponse.php and the course then reads as active.
        Intent renew = payFor(enrolment).putExtra("page_details", "1").putExtra("final_amount", "1770");
        Payment_page page = start(renew, Payment_page.class);
        page.findViewById(R.id.plan_detail).performClick();
        assertEquals(Payment_success.class.getName(), next(page).getComponent().getClassName());
        assertTrue(portal.received.toString().contains("save_renewal_payment_rersponse.php"));
        assertEquals("1", call("course_std_details.php", "mobile", "9400000003").getJSONArray("data").getJSONObject(0).getString("activation_status"));
    }

    @Test
    public void emiPlansExpandAndSelectByTheTappedRow() throws Exception {
        String enrolment = enrol(loggedIn("9400000004"), "JAVA01", "0", null);
        Payment_page page = start(payFor(enrolment), Payment_page.class);
        RecyclerView plans = page.findViewById(R.id.recyclerView_emi_list);
        View full = row(plans, 0);
        // Row 1 is touched as well, so the plan list holds both rows before row 0 is tapped.
        row(plans, 1);
        full.findViewById(R.id.radio_button).performClick();
        // Tapping row 0's radio button toasts that row's index, "0", and the re-fetched row 0
        // shows the expendfable section.
        assertEquals("0", ShadowToast.getTextOfLatestToast());
        View expanded = row(plans, 0);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.expendfable).getVisibility());
        // emi_select in the expanded row toasts the selected offer and reveals emi_select_linear.
        expanded.findViewById(R.id.emi_select).performClick();
        assertEquals("selected offer is 0", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.emi_select_linear).getVisibility());
    }

    @Test
    public void paymentRecordsListPaymentsWithTheirDateOrSayThereAreNone() throws Exception {
        enrol(loggedIn("9400000005"), "JAVA01", "0", "2026-12-01 10:00:00");
        // Payment_record lists the payment with its date and course name, and keeps
        // notification_txt invisible.
        Payment_record r = start(Payment_record.class);
        View payment = row(r.findViewById(R.id.recyclerview), 0);
        assertEquals("1 Dec 2026", text(payment, R.id.date_time));
        assertEquals("Java Programming", text(payment, R.id.courses));
        assertEquals(View.INVISIBLE, r.findViewById(R.id.notification_txt).getVisibility());

        loggedIn("9400000006");
        // A second student with no payments sees notification_txt once loading ends.
        Payment_record none = start(Payment_record.class);
        waitFor(() -> none.findViewById(R.id.notification_txt).getVisibility() == View.VISIBLE);
        failsGracefullyWhileThePortalIsDown(Payment_record.class);
    }

    @Test
    public void paymentSuccessShowsTheTransactionAndGoesHomeThroughTheLauncher() throws Exception {
        // Payment_success shows txn_id and the amount after the rupee sign. go_home opens
        // Splash_screen.
        Payment_success s = start(Payment_success.class, "txn_id", "ORD77", "txn_amout", "5900");
        assertEquals("ORD77", text(s, R.id.txn_id));
        assertEquals("₹ 5900", text(s, R.id.txn_amount));
        s.findViewById(R.id.go_home).performClick();
        assertEquals(Splash_screen.class.getName(), next(s).getComponent().getClassName());
    }
}
