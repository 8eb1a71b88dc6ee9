/*
 * Favorites tab: reads saved Product entries from FavoritesStore each time the view is created and
 * shows them in a grid with a banner ad. A null or empty result shows the no-favorites message and
 * hides the scroll-to-top button. Otherwise the grid, click and scroll listeners are set up. The
 * list is kept in the public static favorites field.
 */
package galaxy.studio.wallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class FavoriteFragment extends Fragment {

    /**
     * Shows saved favorites from FavoritesStore; there is no refresh, so the list is read once
     * per view creation.
     */
    FavoritesStore loader;
    FavoriteAdapter adapter;
    GridView gridView;
    Activity activity;
    FloatingActionButton scrollTopButton;
    TextView loadingMessage;
    /**
     * Public and static, so it keeps the last list read even after this fragment is destroyed.
     */
    public static List<Product> favorites;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        AdView adView = view.findViewById(R.id.adBanner);
        adView.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.TestDevice)).build());
        loader = new FavoritesStore();

        // activity is set in onCreate(), which runs before this view is created.
        favorites = loader.getFavorites(activity);

        loadingMessage = view.findViewById(R.id.txtloadingmsg);
        scrollTopButton = view.findViewById(R.id.fab);
        // Null and empty are handled the same way, and neither path looks up the grid, so gridView
        // stays null.
        if (favorites == null) {
            loadingMessage.setText(getContext().getResources().getString(R.string.no_fav));
            loadingMessage.setVisibility(View.VISIBLE);
            scrollTopButton.setVisibility(View.GONE);
        } else if (favorites.size() == 0) {
            loadingMessage.setText(getContext().getResources().getString(R.string.no_fav));
            loadingMessage.setVisibility(View.VISIBLE);
            scrollTopButton.setVisibility(View.GONE);
        } else {
            gridView = view.findViewById(R.id.gridview);

            // When offline, the grid gets no adapter and stays empty even though favorites exist;
            // the scroll listeners below are still attached.
            if (favorites != null && NetworkUtils.isConnected(getContext())) {
                // Shown and hidden again within the same pass, so the message is already gone when
                // the view is drawn.
                loadingMessage.setVisibility(View.VISIBLE);
                adapter = new FavoriteAdapter(activity, favorites);
                gridView.setAdapter(adapter);
                loadingMessage.setVisibility(View.GONE);
                gridView.setOnItemClickListener(new FavoriteItemClickListener(this));
            }

            scrollTopButton.setOnClickListener(new FavoriteScrollToTopListener(this));
            gridView.setOnScrollListener(createScrollListener());
        }
        return view;
    }

    public AbsListView.OnScrollListener createScrollListener() {
        return new FavoriteScrollVisibilityListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cached here so that onCreateView and the item click listener can use it as a Context.
        activity = getActivity();
    }
}
