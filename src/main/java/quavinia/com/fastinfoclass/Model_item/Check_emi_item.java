/*
 * Holds one fee plan row as nine strings that are set once through the constructor and read back
 * through three public getters. The other six fields have no getter and can be reached only from
 * inside this package. The expanded flag is the only state that changes after the object is built:
 * setExpanded writes it and isExpanded reads it.
 */
package quavinia.com.fastinfoclass.Model_item;

public class Check_emi_item {

    String course;
    String week_format;
    String admission_fee;
    String sub_amount;
    String gst_percentage;
    String total_amount;
    String duration;
    String emi_eligible;
    String status;

    /**
     * Amounts and percentages are stored exactly as passed. Nothing here parses, checks or sums
     * them, so a null or non-numeric value stays as it is.
     */
    public Check_emi_item(String course, String week_format, String admission_fee, String sub_amount, String gst_percentage, String total_amount, String duration, String emi_eligible, String status) {
        this.course = course;
        this.week_format = week_format;
        this.admission_fee = admission_fee;
        this.sub_amount = sub_amount;
        this.gst_percentage = gst_percentage;
        this.total_amount = total_amount;
        this.duration = duration;
        this.emi_eligible = emi_eligible;
        this.status = status;
    }

    public String getCourse() {
        return course;
    }

    public String getWeek_format() {
        return week_format;
    }

    public String getEmi_eligible() {
        return emi_eligible;
    }

    /**
     * Whether the row shows its plan details; every plan starts collapsed.
     */
    boolean expanded = false;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
