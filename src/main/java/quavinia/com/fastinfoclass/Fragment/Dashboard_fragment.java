/*
 * Builds the dashboard screen. onCreateView wires taps on the contact, course, demo-video and
 * support views to a popup and to other activities, registers the push-notification device id with
 * the server, and starts three network loads. A Retrofit call fills the image slider, and once it
 * answers, a Timer posts to a main-thread Handler every two seconds to advance the pager until
 * onDestroyView cancels it. Two Volley GETs of course_list.php fill two horizontal lists, one with
 * priority "0" items and one with priority "1". The layoutManager and adapter fields are shared,
 * so whichever list response arrives last leaves its objects in them.
 */
package quavinia.com.fastinfoclass.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;
import com.viewpagerindicator.CirclePageIndicator;

import quavinia.com.fastinfoclass.Activity_page.Course.Course;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Video_Item_list;
import quavinia.com.fastinfoclass.Activity_page.Live_support;
import quavinia.com.fastinfoclass.Adapter.Course.Course_adapter;
import quavinia.com.fastinfoclass.Adapter.Sidebar_Navigation.SlidingImage_Adapter;
import quavinia.com.fastinfoclass.Api.Api;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Api.ServiceInterface;
import quavinia.com.fastinfoclass.Model_item.Course.Course_item_list;
import quavinia.com.fastinfoclass.Model_item.Sidebar_Navigation.Viewpager;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class Dashboard_fragment extends Fragment {
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    LinearLayout sliderLayout;
    ProgressDialog progressDialog;
    /**
     * Replaced by the slider response body, so it holds whatever list the server returned, not
     * this initial empty one.
     */
    List<Viewpager> arr = new ArrayList<>();
    public ViewPager mPager;
    /**
     * Static, so the position carries over to any later instance of this fragment; it is reset to
     * 0 only when it reaches NUM_PAGES.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    CirclePageIndicator indicator;
    ViewPager viewPager;
    RecyclerView recyclerView_popular;
    LinearLayout contact,course,demo_videos,home;
    CardView floating_action_button;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    SharedPreferences sharedPreferences;
    /**
     * Filled in by the push-notification callback in onCreateView.
     */
    String device_id="";
    Button start_now;
    /**
     * Created only after the slider response arrives, so it is still null if the view is destroyed
     * first; onDestroyView checks for that.
     */
    Timer swipeTimer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_fragment, container, false);
        contact=view.findViewById(R.id.contact);
        course=view.findViewById(R.id.course);
        demo_videos=view.findViewById(R.id.demo_videos);
        home=view.findViewById(R.id.home);
        recyclerView_popular=view.findViewById(R.id.recyclerView_popular);
        floating_action_button=view.findViewById(R.id.floating_action_button);
        // The stored std_id in these preferences identifies the student when the device id is sent
        // to the server.
        sharedPreferences = getActivity().getSharedPreferences("Mypref", Context.MODE_PRIVATE);
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),Live_support.class);
                startActivity(intent);
            }
        });
        // The same dialog is dismissed by the device-id error path and by both course-list
        // responses.
        progressDialog=new ProgressDialog(getActivity());
        recyclerView=view.findViewById(R.id.recyclerView_status);
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap, offering mail and phone actions.
                final Dialog dialog =  new Dialog(getActivity());
                dialog.setContentView(R.layout.contact_popup);
                TextView mail =dialog.findViewById(R.id.mail);
                TextView call =dialog.findViewById(R.id.call);
                mail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@learning-portal.example"});
                        // The message/rfc822 type limits the chooser to apps that handle email.
                        intent.setType("message/rfc822");
                        startActivity(Intent.createChooser(intent, "Contact Us :"));

                    }
                });
                call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone_no="00000000000";
                        String p="tel:"+phone_no;
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent phone_call=new Intent(Intent.ACTION_DIAL);
                        phone_call.setData(Uri.parse(p));
                        startActivity(phone_call);

                    }
                });

                // A transparent window background lets the popup layout's own shape show instead
                // of the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
            }
        });


        // Runs every time the view is created; foreground notifications are still shown as system
        // notifications, and the device unsubscribes when the user turns notifications off.
        OneSignal.startInit(getActivity())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true).init();
        // The callback's parameter is also named device_id and hides the field, which is why the
        // assignment below names the outer instance.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String device_id, String registrationId)
            {
                Dashboard_fragment.this.device_id =device_id;

                // The queue is bound to the application context rather than to this view.
                RequestQueue queue = Volley.newRequestQueue(view.getContext().getApplicationContext());
                Domain domain = new Domain();
                // If std_id was never stored this is null and string concatenation puts "null" in
                // the URL; with std_id "42" and device id "abc" the URL ends
                // "update_device_id.php?std_id=42&device_id=abc".
                String std_id =sharedPreferences.getString("std_id",null);
                String url = domain.getApi_url() + "update_device_id.php?std_id="+std_id+"&device_id="+device_id;
                // Sent as a POST but all data travels in the query string, and a successful reply
                // is ignored.
                StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                    }
                });
                queue.add(MyStringRequest);
            }
        });



        demo_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), Video_Item_list.class);
                // mode_id "0" is the value this screen passes to Video_Item_list for the demo
                // videos.
                intent.putExtra("mode_id","0");
                startActivity(intent);

            }
        });
        course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Course.class);
                startActivity(intent);
            }
        });


        mPager = view.findViewById(R.id.pager);
        indicator = view.findViewById(R.id.indicator);

        ServiceInterface serviceInterface = Api.getClient().create(ServiceInterface.class);
        // The call is enqueued below, so onResponse runs later on Android's main thread and may
        // find the fragment already gone.
        Call<List<Viewpager>> call = serviceInterface.getSliderList();

        call.enqueue(new Callback<List<Viewpager>>() {
            @Override
            public void onResponse(Call<List<Viewpager>> call, retrofit2.Response<List<Viewpager>> response) {


                // The catch also covers a non-2xx reply: body() is then null, arr.size() throws,
                // and the timer below never starts.
                try {
                    arr = response.body();
                    // With an empty list no adapter is set, but the indicator radius and the timer
                    // below are still set up.
                    if (arr.size() > 0) {

                        mPager.setAdapter(new SlidingImage_Adapter(getActivity(), arr));
                        indicator.setViewPager(mPager);

                    }


                    final float density = getResources().getDisplayMetrics().density;
                    // The radius is 5 dp in pixels: on a screen with density 2.0 it is 10 px.
                    indicator.setRadius(5 * density);
                    NUM_PAGES = arr.size();

                    // Created on the main thread where this callback runs; the Timer thread cannot
                    // touch the pager, so it posts this Runnable here instead.
                    final Handler handler = new Handler();
                    final Runnable update = new Runnable() {
                        public void run() {
                            // With three pages the ticks select items 0, 1 and 2, then currentPage
                            // equals 3, is reset, and the pager returns to item 0.
                            if (currentPage == NUM_PAGES) {
                                currentPage = 0;
                            }
                            mPager.setCurrentItem(currentPage++, true);
                        }
                    };
                    swipeTimer = new Timer();
                    // The first advance comes 2000 ms after scheduling and then one every 2000 ms.
                    swipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(update);
                        }
                    }, 2000, 2000);

                    // Pager listener over indicator
                    indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            // A manual swipe resyncs the counter, so the next auto-advance
                            // continues from the page the user chose. An auto-advance lands here
                            // too, and the counter stays on the page after it.
                            currentPage = position + 1;

                        }

                        @Override
                        public void onPageScrolled(int pos, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int pos) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // A failed slider load is ignored: the pager stays empty and no timer is started.
            @Override
            public void onFailure(Call<List<Viewpager>> call, Throwable t) {
            }
        });



        Domain domain = new Domain();
        // Both course lists fetch this same URL with separate requests and queues, and each keeps
        // only the items of one priority.
        String url = domain.getApi_url() + "course_list.php";
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    progressDialog.dismiss();
                    // getString coerces its value, so both a JSON string "true" and a JSON boolean
                    // true pass this test; any other result leaves the list unset.
                    if (jsonObject.getString("result").equals("true")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("series");
                        String id,image,course_name,course_price,admission_fee,one_moth_fee,sub_total_amount,gst_amount,fianl_amount,duration,faq_url,course_code,temp_sub_total,checkout_or_not,
                                class_type,one_moth_fee_video,sub_total_amount_video,temp_sub_total_video,gst_amount_video,fianl_amount_video,server_url,is_emi;
                        ArrayList<Course_item_list> courseItemLists = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // getString throws if an item lacks any of these keys, and the catch
                            // below then drops the whole list, not just that item.
                            if (obj.getString("priority").equals("0")) {
                                Log.e("response_emi",response);
                                id = obj.getString("id");
                                image = obj.getString("image");
                                course_name = obj.getString("course_name");
                                course_price = obj.getString("course_price");
                                server_url = obj.getString("server_url");
                                admission_fee = obj.getString("admission_fee");
                                one_moth_fee = obj.getString("one_moth_fee");
                                sub_total_amount = obj.getString("sub_total_amount");
                                gst_amount = obj.getString("gst_amount");
                                fianl_amount = obj.getString("fianl_amount");
                                duration = obj.getString("duration");
                                faq_url = obj.getString("faq_url");
                                course_code = obj.getString("course_code");
                                temp_sub_total = obj.getString("temp_sub_total");
                                checkout_or_not = obj.getString("checkout_or_not");
                                class_type = obj.getString("class_type");
                                one_moth_fee_video = obj.getString("one_moth_fee_video");
                                sub_total_amount_video = obj.getString("sub_total_amount_video");
                                temp_sub_total_video = obj.getString("temp_sub_total_video");
                                gst_amount_video = obj.getString("gst_amount_video");
                                fianl_amount_video = obj.getString("fianl_amount_video");
                                is_emi=obj.getString("is_emi");


                                courseItemLists.add(new Course_item_list(id, image, course_name, course_price,
                                        server_url, admission_fee, one_moth_fee, sub_total_amount, gst_amount, fianl_amount, duration, faq_url,course_code,temp_sub_total,checkout_or_not,
                                        class_type,one_moth_fee_video,sub_total_amount_video,temp_sub_total_video,gst_amount_video,fianl_amount_video,is_emi));
                            }
                        }
                        recyclerView.setHasFixedSize(true);
                        // Horizontal with reverseLayout true, so items are laid out from the end
                        // edge, the first item at the right.
                        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
                        adapter = new Course_adapter(getActivity(),courseItemLists,false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);

                    }
                } catch (Throwable t) {

                    // Any parse failure ends here: the dialog is dismissed and this list gets no
                    // adapter.
                    progressDialog.dismiss();
                }
        }

        }, new Response.ErrorListener() {
            // Network errors are ignored, leaving the list empty and the dialog not dismissed.
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(MyStringRequest);



        Domain domain1 = new Domain();
        // Same request as above, but the loop keeps priority "1" items and fills
        // recyclerView_popular.
        String url1 = domain1.getApi_url() + "course_list.php";
        RequestQueue anotherQueue = Volley.newRequestQueue(getActivity());
        StringRequest MyStringRequest1 = new StringRequest(Request.Method.GET, url1, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    progressDialog.dismiss();
                    if (jsonObject.getString("result").equals("true")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("series");
                        String id,image,course_name,course_price,admission_fee,one_moth_fee,sub_total_amount,gst_amount,fianl_amount,duration,faq_url,course_code,temp_sub_total,checkout_or_not,
                                class_type,one_moth_fee_video,sub_total_amount_video,temp_sub_total_video,gst_amount_video,fianl_amount_video,server_url,is_emi;
                        ArrayList<Course_item_list> courseList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            if (obj.getString("priority").equals("1")) {

                                id = obj.getString("id");
                                image = obj.getString("image");
                                course_name = obj.getString("course_name");
                                course_price = obj.getString("course_price");
                                server_url = obj.getString("server_url");
                                admission_fee = obj.getString("admission_fee");
                                one_moth_fee = obj.getString("one_moth_fee");
                                sub_total_amount = obj.getString("sub_total_amount");
                                gst_amount = obj.getString("gst_amount");
                                fianl_amount = obj.getString("fianl_amount");
                                duration = obj.getString("duration");
                                faq_url = obj.getString("faq_url");
                                course_code = obj.getString("course_code");
                                temp_sub_total = obj.getString("temp_sub_total");
                                checkout_or_not = obj.getString("checkout_or_not");
                                class_type = obj.getString("class_type");
                                one_moth_fee_video = obj.getString("one_moth_fee_video");
                                sub_total_amount_video = obj.getString("sub_total_amount_video");
                                temp_sub_total_video = obj.getString("temp_sub_total_video");
                                gst_amount_video = obj.getString("gst_amount_video");
                                fianl_amount_video = obj.getString("fianl_amount_video");
                                is_emi=obj.getString("is_emi");
                                courseList.add(new Course_item_list(id, image, course_name, course_price,
                                        server_url, admission_fee, one_moth_fee, sub_total_amount, gst_amount, fianl_amount, duration, faq_url,course_code,temp_sub_total,checkout_or_not,
                                        class_type,one_moth_fee_video,sub_total_amount_video,temp_sub_total_video,gst_amount_video,fianl_amount_video,is_emi));
                            }
                        }
                        recyclerView_popular.setHasFixedSize(true);
                        // Overwrites the shared layoutManager and adapter fields that the priority
                        // "0" response may also have set.
                        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
                        adapter = new Course_adapter(getActivity(),courseList,false);
                        recyclerView_popular.setLayoutManager(layoutManager);
                        recyclerView_popular.setAdapter(adapter);

                    }
                } catch (Throwable t) {

                    // As above, a parse failure dismisses the dialog and leaves this list without
                    // an adapter.
                    progressDialog.dismiss();
                }


            }

        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The two course requests go through different queues, so their responses can arrive in
        // either order.
        anotherQueue.add(MyStringRequest1);

        return  view;

    }

    /**
     * Cancelling the timer stops further page advances once the pager view is gone; the static
     * currentPage keeps its value.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }
}
