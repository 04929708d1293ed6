/*
 * Binds a list of Course_item_list entries to cards in a RecyclerView. Each card shows the course
 * name, the price after a rupee sign, and an image that Picasso loads from the API base url plus
 * the item's image path. Tapping a card opens Course_description and passes the course's pricing,
 * duration, FAQ and type fields as intent extras. The adapter holds the given list itself, so the
 * list's owner must notify the adapter before changes to it appear.
 */
package quavinia.com.fastinfoclass.Adapter.Course;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import quavinia.com.fastinfoclass.Activity_page.Course.Course_description;
import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Course.Course_item_list;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

/**
 * One card per course with its image, name and price; a tap opens Course_description with the
 * course's details as extras.
 */
public class Course_adapter extends RecyclerView.Adapter<Course_adapter.CourseViewHolder> {
    /**
     * Used to read the rupee string and to start Course_description when a card is tapped.
     */
    private Context context;
    private ArrayList<Course_item_list> course_items;

    public class CourseViewHolder extends RecyclerView.ViewHolder{
        CardView course_card;
        ImageView course_image;
        TextView course_name,course_price;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            course_card=itemView.findViewById(R.id.course_card);
            course_image=itemView.findViewById(R.id.course_image);
            course_name=itemView.findViewById(R.id.course_name);
            course_price=itemView.findViewById(R.id.course_price);
        }
    }

    /**
     * Keeps the list by reference, not as a copy.
     */
    public Course_adapter(Context context, ArrayList<Course_item_list> course_items, boolean isOnline) {
        this.context = context;
        this.course_items = course_items;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the card itself while the parent's
        // layout params are still applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_item_list, parent, false);
        return new CourseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        // Final so the click listener below captures the item for this position at bind time.
        final Course_item_list item = course_items.get(position);
        holder.course_name.setText(item.getCourse_name());
        holder.course_price.setText(context.getString(R.string.indian_rupee)+" "+item.getCourse_price());
        // The image path is relative: a path of img/c1.png loads the API base url followed by
        // img/c1.png.
        Picasso.get().load(new Domain().getApi_url()+item.getImage()).into(holder.course_image);

        holder.course_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Course_description.class);
                // The extra keys must match the keys the receiving screen reads, spelling included
                // (for example adminsion_fee). course_code travels under course_type and the
                // item's id under course_id.
                intent.putExtra("header_txt",item.getCourse_name());
                intent.putExtra("price",item.getCourse_price());
                intent.putExtra("server_url",item.getServer_url());
                intent.putExtra("course_id",item.getId());
                intent.putExtra("course_type",item.getCourse_code());
                intent.putExtra("adminsion_fee",item.getAdmission_fee());
                intent.putExtra("one_month_fee",item.getOne_moth_fee());
                intent.putExtra("sub_tot",item.getSub_total_amount());
                intent.putExtra("sub_tot_temp",item.getTemp_sub_total());
                intent.putExtra("gst_amount",item.getGst_amount());
                intent.putExtra("final_amount",item.getFianl_amount());
                intent.putExtra("duration",item.getDuration());
                intent.putExtra("faq",item.getFaq_url());
                intent.putExtra("checkout_or_not",item.getCheckout_or_not());
                intent.putExtra("class_type",item.getClass_type());
                // The _video extras carry the separate video-plan amounts alongside the regular
                // ones.
                intent.putExtra("one_month_fee_video",item.getOne_moth_fee_video());
                intent.putExtra("sub_tot_video",item.getSub_total_amount_video());
                intent.putExtra("gst_amount_video",item.getGst_amount_video());
                intent.putExtra("final_amount_video",item.getFianl_amount_video());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list held by reference, so it reflects changes the owner makes to that list.
        return course_items.size();
    }
}
