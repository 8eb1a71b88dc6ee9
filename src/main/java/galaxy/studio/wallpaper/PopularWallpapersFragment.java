/*
 * Shows a grid of wallpapers fetched from the server and opens a tapped one in SingleViewActivity.
 * onCreateView wires the views and posts RefreshRunnable, which calls loadWallpapers; that starts
 * WallpaperListTask, which reaches back through the static parseWallpapers and showError bridges.
 * Parsing builds a shuffled Product list, stores it in the static wallpapers field and installs a
 * new adapter. onResume and swipe-to-refresh start the same load again, and item clicks feed a
 * shared counter that spaces out interstitial ads.
 */
package galaxy.studio.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularWallpapersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {
    /**
     * Static, so it is shared by every instance and survives the view; each successful parse
     * replaces it whole.
     */
    public static List<Product> wallpapers;
    GridView gridView;
    Activity activity;
    SwipeRefreshLayout refreshLayout;
    TextView loadingText;
    /**
     * Non-null only after a parse succeeds; onResume reloads while it is null.
     */
    FavoriteAdapter adapter;
    Snackbar snackbar;
    FloatingActionButton fab;

    // Lets the list task reach the private parser.
    static void parseWallpapers(PopularWallpapersFragment fragment, String wallpaperList) throws JSONException {
        fragment.parseWallpapers(wallpaperList);
    }

    /**
     * Needs the views set in onCreateView, because it touches refreshLayout and loadingText on
     * both paths.
     */
    final void loadWallpapers() {
        refreshLayout.setRefreshing(true);

        if (NetworkUtils.isOnline(getContext())) {
            // The two pieces join into a single query, "wallpaper_list.php?catid=102", appended to
            // the base URL.
            String url = AppController.getInstance().getBaseUrl() + "wallpaper_list.php?cat" +
                    "id=102";
            new WallpaperListTask(this, url).execute(new Void[0]);
        } else {
            refreshLayout.setRefreshing(false);
            loadingText.setVisibility(View.GONE);
            showError(getString(R.string.no_connection));
        }
    }

    // Lets the list task reach the private error display.
    static void showError(PopularWallpapersFragment fragment, String errMsg) {
        fragment.showError(errMsg);
    }

    private void parseWallpapers(String wallpaperList) throws JSONException {
        JSONArray products = new JSONArray(wallpaperList);

        // The list is swapped for the new one after parsing. A JSONException partway through keeps
        // the old list with the old adapter.
        List<Product> parsed = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject obj = products.getJSONObject(i);
            // statusid and totaldw come as strings and are parsed to int; the image URL is the
            // secondary base URL followed by statusname.
            Product m = new Product(Integer.parseInt(obj.getString("statusid")), AppController.getInstance().getSecondaryUrl() + obj.getString("statusname"), Integer.parseInt(obj.getString("totaldw")));
            parsed.add(m);
        }

        // The order changes on every load, so a grid position only names a wallpaper within this
        // list.
        Collections.shuffle(parsed);
        wallpapers = parsed;

        adapter = new FavoriteAdapter(activity, wallpapers);
        gridView.setAdapter(adapter);
    }

    private void showError(String errMsg) {
        refreshLayout.setRefreshing(false);
        loadingText.setVisibility(View.GONE);
        // LENGTH_INDEFINITE keeps the bar up until it is dismissed; RETRY calls loadWallpapers
        // again.
        snackbar = Snackbar
                .make(getView(), errMsg, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new RetryClickListener(this));

        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        NetworkUtils.setMargins(snackbar.getView(), 20, 0, 20, 20);
        snackbar.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        AdView mAdView = v.findViewById(R.id.adBanner);
        mAdView.loadAd(new AdRequest.Builder()
                .addTestDevice(getString(R.string.TestDevice))
                .build());

        refreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        gridView = v.findViewById(R.id.gridview);
        loadingText = v.findViewById(R.id.txtloadingmsg);
        refreshLayout.setOnRefreshListener(this);
        // post queues the runnable on the view's message queue, so the spinner and load start
        // after onCreateView has returned.
        refreshLayout.post(new RefreshRunnable(this));
        gridView.setOnItemClickListener(this);

        fab = v.findViewById(R.id.fab);
        fab.setOnClickListener(new ScrollToTopListener(this));

        gridView.setOnScrollListener(createScrollListener());

        return v;
    }

    public AbsListView.OnScrollListener createScrollListener() {
        return new FabScrollListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved here for building the adapter, because parsing happens later in the task callback.
        activity = getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // The position goes out as a string, and it indexes the shuffled static list that the next
        // activity can reach.
        String pos = String.valueOf(position);

        Intent in = new Intent(getContext(), SingleViewActivity.class);
        in.putExtra("sposition", pos);
        in.putExtra("catname", "Latest");
        in.putExtra("fromActivity", "POPULAR_WALLPAPER");
        startActivityForResult(in, 0);

        // Example: with adInterval at 4, a counter reset to 1 reaches 4 on the third click after
        // the reset, shows the ad and returns to 1.
        AppController.clickCount++;
        if (AppController.clickCount >= AppController.adInterval) {
            AppController.clickCount = 1;
            AppController.getInstance().showInterstitial();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads again when no list, no adapter or an empty list is present, such as on a first
        // resume or after a failed fetch.
        if (wallpapers == null || adapter == null || wallpapers.size() == 0) {
            loadWallpapers();
        }
    }

    @Override
    public void onRefresh() {
        loadWallpapers();
    }

}
