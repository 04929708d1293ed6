/*
 * Keeps Video_Item_list's screen and parsing, but requests the live video list filtered by the
 * course_type and std_id extras instead of mode_id.
 */
package quavinia.com.fastinfoclass.Activity_page.Live_classes;

import quavinia.com.fastinfoclass.Api.Domain;

/**
 * The recorded classes of one enrolled course.
 */
public class Live_video_list extends Video_Item_list {

    @Override
    protected String url(){
        return new Domain().getApi_url()+"fetch_live_video_list.php?course_type="+getIntent().getStringExtra("course_type")+"&std_id="+getIntent().getStringExtra("std_id");
    }
}
