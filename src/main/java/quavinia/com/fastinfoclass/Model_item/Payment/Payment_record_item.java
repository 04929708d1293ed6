/*
 * Holds one payment record as six plain strings: student name, payment id, transaction status,
 * amount, date-time and course, each with a getter and setter. Nothing is parsed or checked, so
 * amount and date-time stay as the exact text they were given.
 */
package quavinia.com.fastinfoclass.Model_item.Payment;

public class Payment_record_item {

    String p_std_name;
    String payment_id;
    String p_txn_status;
    String p_amount;
    String p_date_time;
    String std_course;

    /**
     * All six parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order; callers must follow this exact sequence.
     */
    public Payment_record_item(String p_std_name, String payment_id, String p_txn_status, String p_amount, String p_date_time, String std_course) {
        this.p_std_name = p_std_name;
        this.payment_id = payment_id;
        this.p_txn_status = p_txn_status;
        // No numeric parsing happens here.
        this.p_amount = p_amount;
        this.p_date_time = p_date_time;
        this.std_course = std_course;
    }

    public String getP_std_name() {
        return p_std_name;
    }

    public void setP_std_name(String p_std_name) {
        this.p_std_name = p_std_name;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public String getP_txn_status() {
        return p_txn_status;
    }

    public void setP_txn_status(String p_txn_status) {
        this.p_txn_status = p_txn_status;
    }

    public String getP_amount() {
        return p_amount;
    }

    public void setP_amount(String p_amount) {
        this.p_amount = p_amount;
    }

    public String getP_date_time() {
        return p_date_time;
    }

    public void setP_date_time(String p_date_time) {
        this.p_date_time = p_date_time;
    }

    public String getStd_course() {
        return std_course;
    }

    public void setStd_course(String std_course) {
        this.std_course = std_course;
    }
}
