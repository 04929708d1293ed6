/*
 * Records one of the student's enrolments as thirteen strings that are set once in the constructor
 * and never changed afterwards. Getters expose the course, payment time, activation state, expiry,
 * fee, ids, teacher and batch details, and the course code and class type. The transaction status
 * has no public getter.
 */
package quavinia.com.fastinfoclass.Model_item.My_course;

public class My_course_item {

    String course_name;
    String p_date_time;
    String p_txn_status;
    /**
     * Dates and statuses are kept as the raw strings given. Nothing here parses them, compares
     * them or applies a time zone, so deciding whether an enrolment is active or expired is left
     * to the caller.
     */
    String activation_status;
    String expire_date;
    String one_moth_fee;
    String std_id;
    String t_id;
    String t_name;
    String b_name;
    String b_timing;
    String course_code;
    String class_type;

    /**
     * Thirteen String parameters are taken by position, so two swapped arguments compile without
     * complaint and end up in the wrong fields.
     */
    public My_course_item(String course_name, String p_date_time, String p_txn_status, String activation_status, String expire_date, String one_moth_fee, String std_id, String t_id, String t_name, String b_name, String b_timing, String course_code, String class_type) {
        this.course_name = course_name;
        this.p_date_time = p_date_time;
        this.p_txn_status = p_txn_status;
        this.activation_status = activation_status;
        this.expire_date = expire_date;
        this.one_moth_fee = one_moth_fee;
        this.std_id = std_id;
        this.t_id = t_id;
        this.t_name = t_name;
        this.b_name = b_name;
        this.b_timing = b_timing;
        this.course_code = course_code;
        this.class_type = class_type;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getP_date_time() {
        return p_date_time;
    }

    public String getActivation_status() {
        return activation_status;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getOne_moth_fee() {
        return one_moth_fee;
    }

    public String getStd_id() {
        return std_id;
    }

    public String getT_id() {
        return t_id;
    }

    public String getT_name() {
        return t_name;
    }

    public String getB_name() {
        return b_name;
    }

    public String getB_timing() {
        return b_timing;
    }

    public String getCourse_code() {
        return course_code;
    }

    public String getClass_type() {
        return class_type;
    }
}
