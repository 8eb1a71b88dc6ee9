/*
 * Supplies the single-view pager with one inflated page per wallpaper, each loading its image URL
 * through Picasso. The page count is fixed when the adapter is built, and each page view also
 * serves as its own key.
 */
package galaxy.studio.wallpaper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Width in pixels of the default display, read once in the constructor.
     */
    int screenWidth;
    LayoutInflater inflater;
    /**
     * Copied from activity.wallpaperCount at construction, so later changes to that count do not
     * change the page count.
     */
    int itemCount;
    /**
     * Overwritten by every instantiateItem call, so it holds the URL of the page built last.
     */
    String imageUrl;
    final SingleViewActivity activity;

    public ImagePagerAdapter(SingleViewActivity singleViewActivity, Context activityContext) {
        activity = singleViewActivity;
        context = activityContext;
        itemCount = activity.wallpaperCount;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = view.findViewById(R.id.grid_image);
        imageUrl = activity.wallpapers.get(position).getName();
        Picasso.with(context)
                .load(imageUrl)
                .into(imageView);

        // The pager expects instantiateItem to attach the page itself; without this the page would
        // not be shown.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires pager_item's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        container.removeView((LinearLayout) object);
    }
}
