/*
 * Turns a list of slider entries into ViewPager pages: each page inflates custom_pager, has
 * Picasso load the entry's image from the Image_slider folder under the API base URL, and is added
 * to the container. The inflated page view is itself the key object returned from instantiateItem,
 * so isViewFromObject compares by identity and destroyItem casts the key back to a View to remove
 * it.
 */
package quavinia.com.fastinfoclass.Adapter.Sidebar_Navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import quavinia.com.fastinfoclass.Api.Domain;
import quavinia.com.fastinfoclass.Model_item.Sidebar_Navigation.Viewpager;
import quavinia.com.fastinfoclass.R;

import java.util.List;

public class SlidingImage_Adapter extends PagerAdapter {


    private List<Viewpager> arrayList;
    private LayoutInflater inflater;
    private Context context;

    public SlidingImage_Adapter(Context context, List<Viewpager> arrayList) {

        this.context =context;
        this.arrayList=arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // Inflated with attachToRoot false because the page is added to the container explicitly
        // below; if the load call throws, that addView is skipped while the view is still
        // returned.
        View imageLayout = inflater.inflate(R.layout.custom_pager, view, false);

        final ImageView imageView = imageLayout.findViewById(R.id.imageView);
        Domain domain = new Domain();
        try {
            // The URL is the base plus "Image_slider/" plus the entry's file name, so an entry
            // whose getImages() is "a.jpg" loads
            // ".../Native_app_api_details_latest/Image_slider/a.jpg".
            Picasso.get()
                    .load(domain.getApi_url()+"Image_slider/" + arrayList.get(position).getImages())
                    .into(imageView);
            view.addView(imageLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
