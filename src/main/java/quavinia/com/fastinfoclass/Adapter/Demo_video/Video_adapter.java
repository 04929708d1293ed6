/*
 * Binds a list of Video_item rows to cards inflated from the video_list layout and shows each
 * item's name. Items whose thumbnail field is "1" also show a "View all videos" and "Click here >"
 * prompt. Tapping a card's play view opens one of three activities, chosen by the same thumbnail
 * field: Video_Item_list for "1", Live_Play_video_page for "2", and Demo_video for anything else.
 * The item's ids or location go along as intent extras. The adapter keeps the Context and the
 * caller's list from its constructor and reads the list by position on each bind, so a change to
 * that list's size must be reported to the adapter.
 */
package quavinia.com.fastinfoclass.Adapter.Demo_video;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import quavinia.com.fastinfoclass.Activity_page.Demo_video.Demo_video;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Live_Vide_intraction.Live_Play_video_page;
import quavinia.com.fastinfoclass.Activity_page.Live_classes.Video_Item_list;
import quavinia.com.fastinfoclass.Model_item.Demo_video.Video_item;
import quavinia.com.fastinfoclass.R;

import java.util.ArrayList;

public class Video_adapter extends RecyclerView.Adapter<Video_adapter.VideoViewHolder> {
    ProgressDialog progressDialog;
    SharedPreferences sharedPreferences;


    public class VideoViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView topic,t_name,duration,desc;
        CardView play;

        /**
         * Looks up the row's views once per inflated row, so each bind only sets text and
         * listeners.
         */
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            play =  itemView.findViewById(R.id.play);
            imageView =  itemView.findViewById(R.id.imageView);
            topic =  itemView.findViewById(R.id.topic);
            t_name =  itemView.findViewById(R.id.t_name);
            duration =  itemView.findViewById(R.id.duration);
        }
    }
    private Context context;
    private ArrayList<Video_item> video_items;

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_list, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        Video_item video_item1 =video_items.get(position);

        holder.topic.setText(video_item1.getName());

        // The else branch clears both texts because holders are recycled; without it a reused row
        // would keep the "View all videos" prompt from an item bound earlier.
        if (video_item1.getThumbnail().equals("1")){
            holder.duration.setText("View all videos");
            holder.t_name.setText("Click here >");
        }else {
            holder.duration.setText("");
            holder.t_name.setText("");
        }

        // The listener is replaced on each bind and captures video_item1, so a tap acts on the
        // item bound most recently to this holder.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, a thumbnail of "2" skips the first branch and opens
                // Live_Play_video_page with the item's location as video_url, plus std_id and
                // t_id.
                if (video_item1.getThumbnail().equals("1")){
                    Intent intent=new Intent(context, Video_Item_list.class);
                    intent.putExtra("mode_id",video_item1.getDescription());
                    intent.putExtra("std_id",video_item1.getStd_id());
                    context.startActivity(intent);
                }else if (video_item1.getThumbnail().equals("2")){
                    Intent intent=new Intent(context, Live_Play_video_page.class);
                    intent.putExtra("video_url",video_item1.getLocation());
                    intent.putExtra("std_id",video_item1.getStd_id());
                    intent.putExtra("t_id",video_item1.getT_id());
                    context.startActivity(intent);
                }else {
                    // Every other thumbnail value lands here, with a constant mode_id of "0"
                    // instead of the item's description.
                    Intent intent=new Intent(context, Demo_video.class);
                    intent.putExtra("video_url",video_item1.getLocation());
                    intent.putExtra("mode_id","0");
                    context.startActivity(intent);
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return video_items.size();
    }

    public Video_adapter(Context context, ArrayList<Video_item> video_items, boolean isOnline) {
        this.context = context;
        this.video_items = video_items;
    }
}
