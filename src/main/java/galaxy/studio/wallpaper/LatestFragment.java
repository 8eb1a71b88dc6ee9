/*
 * Latest tab: a swipe-to-refresh grid of the newest wallpapers with a banner ad and a
 * scroll-to-top button. loadWallpapers is reached from a runnable posted at view creation, a pull,
 * onResume and the snackbar RETRY, and it starts a LatestDownloadTask only when connected. The
 * task calls back into parseWallpapers, which fills the static wallpapers list and a
 * FavoriteAdapter, or into showError. Tapping a cell opens SingleViewActivity and advances the
 * click counter on AppController.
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class LatestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    FavoriteAdapter adapter;
    GridView gridView;
    FloatingActionButton scrollTopButton;
    TextView loadingMessage;
    Activity activity;
    /**
     * Static, so the list survives from one fragment instance to the next; the adapter field does
     * not, so onResume reloads for each new instance.
     */
    public static List<Product> wallpapers;
    SwipeRefreshLayout swipeRefresh;
    Snackbar snackbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        AdView adView = view.findViewById(R.id.adBanner);
        adView.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.TestDevice)).build());
        //swipe refresh
        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        gridView = view.findViewById(R.id.gridview);
        loadingMessage = view.findViewById(R.id.txtloadingmsg);
        swipeRefresh.setOnRefreshListener(this);
        // Posted so the first load runs from the layout's queue rather than during inflation.
        swipeRefresh.post(new LatestRefreshRunnable(this));
        gridView.setOnItemClickListener(this);

        scrollTopButton = view.findViewById(R.id.fab);
        scrollTopButton.setOnClickListener(new LatestScrollToTopListener(this));
        gridView.setOnScrollListener(createScrollListener());

        return view;
    }


    public AbsListView.OnScrollListener createScrollListener() {
        return new LatestScrollVisibilityListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Override
    public void onRefresh() {

        loadWallpapers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads when there is no list, no adapter yet, or an empty list. A filled list that
        // already has an adapter is kept, so coming back from SingleViewActivity to this same
        // instance does not fetch again.
        if (wallpapers != null && adapter != null) {
            if (wallpapers.size() == 0) {
                loadWallpapers();
            }
        } else {
            loadWallpapers();
        }
    }

    final void loadWallpapers() {
        swipeRefresh.setRefreshing(true);

        if (NetworkUtils.isConnected(getContext())) {
            // The catid value is fixed in the query, and the base URL comes from AppController.
            final String category_url = AppController.getInstance().getBaseUrl() + "wallpaper_list.php?catid=101";
            LatestDownloadTask task = new LatestDownloadTask(this, category_url);
            task.execute();
        } else {
            swipeRefresh.setRefreshing(false);
            loadingMessage.setVisibility(View.GONE);
            showError(getString(R.string.no_connection));

        }
    }

    void parseWallpapers(String jsonCategories) throws JSONException {
        JSONArray jsonArray = new JSONArray(jsonCategories);
        List<Product> parsed = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject c = jsonArray.getJSONObject(i);
            // Each object becomes Product(statusid, secondaryUrl + statusname, totaldw), so the
            // name holds the image URL that FavoriteAdapter loads. For example, statusid "12",
            // statusname "a.jpg" and totaldw "40" give id 12, name <secondary>a.jpg and flag 40.
            parsed.add(new Product(Integer.parseInt(c.getString("statusid")), AppController.getInstance().getSecondaryUrl() + c.getString("statusname"), Integer.parseInt(c.getString("totaldw"))));

        }
        // Replaced only after every object has parsed, so an exception leaves the previous list
        // and adapter in place.
        wallpapers = parsed;
        adapter = new FavoriteAdapter(activity, wallpapers);
        gridView.setAdapter(adapter);
    }

    void showError(String message) {
        // Stops the spinner and hides the loading text here, so every error path, including the
        // connected failure and bad JSON, ends the load.
        swipeRefresh.setRefreshing(false);
        loadingMessage.setVisibility(View.GONE);
        // Requires the fragment's view to exist; the snackbar stays until it is dismissed or RETRY
        // runs loadWallpapers again.
        snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new LatestRetryListener(this));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        View sbView = snackbar.getView();
        NetworkUtils.setMargins(sbView, 20, 0, 20, 20);
        snackbar.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String idx = String.valueOf(position);
        Intent intent = new Intent(getContext(), SingleViewActivity.class);
        // The position is passed as a string, and the category name is fixed to Latest.
        intent.putExtra("sposition", idx);
        intent.putExtra("catname", "Latest");
        intent.putExtra("fromActivity", "LATESTLIST_WALLPAPER");
        startActivityForResult(intent, 0);
        // Every adInterval-1 clicks show an interstitial, as the count starts and restarts at 1,
        // e.g. interval 3 shows on clicks 2, 4, 6.
        AppController.clickCount++;
        // The counter and interval are static fields on AppController, so the count carries over
        // from one fragment instance to the next.
        if (AppController.clickCount >= AppController.adInterval) {
            AppController.clickCount = 1;
            AppController.getInstance().showInterstitial();
        }
    }
}
