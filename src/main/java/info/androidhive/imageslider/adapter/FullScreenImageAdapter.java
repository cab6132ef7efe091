/*
 * Builds the pages of a ViewPager, one new ZoomableImageView per prescription, into which Picasso
 * loads that prescription's image URL. The count and the items come from the grid adapter's static
 * list, so the pager shows whatever list the grid last received. Each page view is also the key
 * object handed back to the pager.
 */
package info.androidhive.imageslider.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.zentadex.beacon.R;
import com.zentadex.utils.ZoomableImageView;

/**
 * Pages of the full-screen viewer: one zoomable image per prescription of the grid's list
 * (GridViewImageAdapter._filePaths).
 */
public class FullScreenImageAdapter extends PagerAdapter {

    private final Activity _activity;

    public FullScreenImageAdapter(Activity activity) {
        this._activity = activity;
    }

    @Override
    public int getCount() {
        // Reads the static list shared with GridViewImageAdapter, so its size at this moment sets
        // the page count.
        return GridViewImageAdapter._filePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity test is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomableImageView imageView = new ZoomableImageView(_activity, null);
        // The same drawable shows while loading and when the load fails.
        Picasso.with(_activity).load(GridViewImageAdapter._filePaths.get(position).getImageUrl())
                .placeholder(R.drawable.image_not_found2).error(R.drawable.image_not_found2).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the view that instantiateItem added, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }
}
