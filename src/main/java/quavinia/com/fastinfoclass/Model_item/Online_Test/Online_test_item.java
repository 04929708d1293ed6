/*
 * Describes one online test entry as twelve strings fixed at construction and read through
 * getters, with no parsing or validation. The student, test, batch and teacher identifiers are all
 * kept as strings. The result and button-status values are passed through untouched for the screen
 * that reads them.
 */
package quavinia.com.fastinfoclass.Model_item.Online_Test;

public class Online_test_item {

    String id;
    String b_id;
    String std_id;
    String date_time;
    String test_id;
    String teacher_id;
    String test_name;
    String batch_id;
    String test_date;
    String t_name;
    /**
     * Any meaning of result or btn_status is decided by the code that reads getResult and
     * getBtn_status; this class neither checks nor limits their values.
     */
    String result;
    String btn_status;

    public Online_test_item(String id, String b_id, String std_id, String date_time, String test_id, String teacher_id, String test_name, String batch_id, String test_date, String t_name, String result, String btn_status) {
        this.id = id;
        this.b_id = b_id;
        this.std_id = std_id;
        this.date_time = date_time;
        this.test_id = test_id;
        this.teacher_id = teacher_id;
        this.test_name = test_name;
        this.batch_id = batch_id;
        this.test_date = test_date;
        this.t_name = t_name;
        this.result = result;
        this.btn_status = btn_status;
    }

    public String getStd_id() {
        return std_id;
    }

    public String getTest_id() {
        return test_id;
    }

    public String getTest_name() {
        return test_name;
    }

    public String getBatch_id() {
        return batch_id;
    }

    public String getTest_date() {
        return test_date;
    }

    public String getT_name() {
        return t_name;
    }

    public String getResult() {
        return result;
    }

    public String getBtn_status() {
        return btn_status;
    }
}
