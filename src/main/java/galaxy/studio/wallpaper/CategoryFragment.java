/*
 * First pager tab: a swipe-to-refresh grid of wallpaper categories with a banner ad. A load starts
 * from a runnable posted at view creation, from a pull, or from the snackbar's RETRY action. Each
 * of these goes through loadCategories, which starts a CategoryDownloadTask only when connected.
 * The task calls back into parseCategories or showError, which share the swipeRefresh, gridView
 * and loadingMessage fields set in onCreateView. Tapping a cell opens CategorieListActivity with
 * that cell's id and name.
 */
package galaxy.studio.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {

    /**
     * Static, so the last parsed list outlives this fragment; it stays null until the first parse
     * succeeds.
     */
    public static List<String> categories;
    CategoryAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    GridView gridView;
    TextView loadingMessage;
    Snackbar snackbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(R.layout.fragment_category, container, false);
        AdView adView = mRootView.findViewById(R.id.adBanner);
        adView.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.TestDevice)).build());

        //swipe refresh
        swipeRefresh = mRootView.findViewById(R.id.swipe_refresh_layout);
        gridView = mRootView.findViewById(R.id.gridView);
        loadingMessage = mRootView.findViewById(R.id.txtmessage);
        swipeRefresh.setOnRefreshListener(this);
        // Posting delays the first load until the refresh layout runs its queued work, rather than
        // loading during inflation.
        swipeRefresh.post(new CategoryFragmentRefreshRunnable(this));
        gridView.setOnItemClickListener(this);

        return mRootView;
    }

    @Override
    public void onRefresh() {

        loadCategories();
    }

    final void loadCategories() {
        swipeRefresh.setRefreshing(true);
        if (NetworkUtils.isConnected(getContext())) {
            // The path is appended to the base URL with no separator added.
            final String category_url = AppController.getInstance().getBaseUrl() + "wallpaper_cat_list.php?mtype=WALLPAPER";
            CategoryDownloadTask task = new CategoryDownloadTask(this, category_url);
            task.execute();

        } else {
            swipeRefresh.setRefreshing(false);
            loadingMessage.setVisibility(View.GONE);
            showError(getString(R.string.no_connection));
        }
    }

    void parseCategories(String jsonCategories) throws JSONException {
        JSONArray jsonArray = new JSONArray(jsonCategories);
        List<String> parsed = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject c = jsonArray.getJSONObject(i);
            // Packs each object into the id]name]imageUrl form that CategoryAdapter splits. For
            // example, catid "7", catname "Nature" and catimage "n1" give
            // "7]Nature]<base>/categorie_images/n1.jpg". A missing key throws JSONException before
            // categories is replaced.
            parsed.add(c.getString("catid") + "]" + c.getString("catname") + "]" + AppController.getInstance().getBaseUrl() + File.separator + "categorie_images" + File.separator + c.getString("catimage") + ".jpg");
        }
        // Assigned only after the loop, so a parse that throws leaves the previous list and
        // adapter in place.
        categories = parsed;
        adapter = new CategoryAdapter(getContext(), categories);
        gridView.setAdapter(adapter);
    }

    void showError(String message) {
        // Every error path, including the connected failure and bad JSON, ends the load here.
        swipeRefresh.setRefreshing(false);
        loadingMessage.setVisibility(View.GONE);
        // Needs the fragment's view to exist, because getView() anchors the snackbar; the snackbar
        // stays until it is dismissed or RETRY is tapped.
        snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY", new CategoryRetryListener(this));
        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        View sbView = snackbar.getView();
        NetworkUtils.setMargins(sbView, 20, 0, 20, 20);
        snackbar.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Start the CategorieList activity
        TextView valueTV = view.findViewById(R.id.grid_text);
        Intent intent = new Intent(getContext(), CategorieListActivity.class);
        // CategoryAdapter set this tag and text from the first two parts of the entry.
        intent.putExtra("catid", valueTV.getTag().toString());
        intent.putExtra("catname", valueTV.getText());
        startActivityForResult(intent, 0);
    }
}
