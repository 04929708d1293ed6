/*
 * Carries one course entry as twenty-two strings that are fixed at construction and read through
 * getters, with no setters and no logic. The field names match the keys of each entry in
 * course_list.php's series array; CourseTest reads course_name, id, course_code, one_moth_fee,
 * fianl_amount, faq_url and sub_total_amount_video from that JSON and compares them with the
 * extras the course list passes on. Every value, prices included, stays a string as the server
 * sent it. Any arithmetic is left to whoever reads these values.
 */
package quavinia.com.fastinfoclass.Model_item.Course;

public class Course_item_list {

    String id;
    String image;
    String course_name;
    String course_price;
    String server_url;
    String admission_fee;
    String one_moth_fee;
    String sub_total_amount;
    String gst_amount;
    /**
     * The final amount is stored as given. It is never derived here from the sub total and GST
     * fields, so those three strings can disagree without any error.
     */
    String fianl_amount;
    String duration;
    String faq_url;
    String course_code;
    String temp_sub_total;
    String checkout_or_not;
    String class_type;
    /**
     * A second set of fee fields, each with a _video suffix, sits next to the first set. The two
     * sets are filled separately and nothing links one to the other.
     */
    String one_moth_fee_video;
    String sub_total_amount_video;
    String temp_sub_total_video;
    String gst_amount_video;
    String fianl_amount_video;
    String is_emi;

    /**
     * All twenty-two parameters are Strings and are matched by position only. Swapping two
     * arguments still compiles and silently puts the wrong value in a field, so the call must
     * follow this exact order.
     */
    public Course_item_list(String id, String image, String course_name, String course_price, String server_url, String admission_fee, String one_moth_fee, String sub_total_amount, String gst_amount, String fianl_amount, String duration, String faq_url, String course_code, String temp_sub_total, String checkout_or_not, String class_type, String one_moth_fee_video, String sub_total_amount_video, String temp_sub_total_video, String gst_amount_video, String fianl_amount_video, String is_emi) {
        this.id = id;
        this.image = image;
        this.course_name = course_name;
        this.course_price = course_price;
        this.server_url = server_url;
        this.admission_fee = admission_fee;
        this.one_moth_fee = one_moth_fee;
        this.sub_total_amount = sub_total_amount;
        this.gst_amount = gst_amount;
        this.fianl_amount = fianl_amount;
        this.duration = duration;
        this.faq_url = faq_url;
        this.course_code = course_code;
        this.temp_sub_total = temp_sub_total;
        this.checkout_or_not = checkout_or_not;
        this.class_type = class_type;
        this.one_moth_fee_video = one_moth_fee_video;
        this.sub_total_amount_video = sub_total_amount_video;
        this.temp_sub_total_video = temp_sub_total_video;
        this.gst_amount_video = gst_amount_video;
        this.fianl_amount_video = fianl_amount_video;
        this.is_emi = is_emi;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_price() {
        return course_price;
    }

    public String getServer_url() {
        return server_url;
    }

    public String getAdmission_fee() {
        return admission_fee;
    }

    public String getOne_moth_fee() {
        return one_moth_fee;
    }

    public String getSub_total_amount() {
        return sub_total_amount;
    }

    public String getGst_amount() {
        return gst_amount;
    }

    public String getFianl_amount() {
        return fianl_amount;
    }

    public String getDuration() {
        return duration;
    }

    public String getFaq_url() {
        return faq_url;
    }

    public String getCourse_code() {
        return course_code;
    }

    public String getTemp_sub_total() {
        return temp_sub_total;
    }

    public String getCheckout_or_not() {
        return checkout_or_not;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getOne_moth_fee_video() {
        return one_moth_fee_video;
    }

    public String getSub_total_amount_video() {
        return sub_total_amount_video;
    }

    public String getGst_amount_video() {
        return gst_amount_video;
    }

    public String getFianl_amount_video() {
        return fianl_amount_video;
    }
}
