/*
 * Shows the wallpapers of one category in a grid. onCreate reads the catid and catname extras and
 * wires the views. loadWallpapers starts a CategoryListTask on the category URL, and the task
 * calls back through the two static bridges into either parseWallpapers, which fills the static
 * wallpapers list and the grid, or showErrorSnackbar. Tapping a cell opens SingleViewActivity,
 * which reads that same static list by the passed position, and advances the shared interstitial
 * counter.
 */
package galaxy.studio.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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

public class CategorieListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener {
    String catId;
    String catName;
    SwipeRefreshLayout refreshLayout;
    GridView gridView;
    FavoriteAdapter adapter;
    TextView loadingText;
    Snackbar snackbar;
    FloatingActionButton fab;
    /**
     * Static so SingleViewActivity can read it when started with fromActivity CATEGORYLIST; it
     * outlives this activity and holds whichever category was loaded last.
     */
    public static List<Product> wallpapers;

    // Lets the list task reach the private parser.
    static void parseWallpapers(CategorieListActivity activity, String response) throws JSONException {
        activity.parseWallpapers(response);
    }

    // Lets the list task reach the private error display.
    static void showErrorSnackbar(CategorieListActivity activity, String msg) {
        activity.showErrorSnackbar(msg);
    }

    /**
     * Replaces the shared static list once a parse succeeds; SingleViewActivity reads this same
     * list by position.
     */
    private void parseWallpapers(String response) throws JSONException {
        // Expects a JSON array of objects whose statusid, statusname and totaldw fields are
        // strings; statusid and totaldw must hold integers, else Integer.parseInt throws
        // NumberFormatException, which is not a JSONException.
        JSONArray statusArray = new JSONArray(response);

        // Built in a local list so that a failure midway leaves the previous wallpapers list and
        // adapter untouched.
        List<Product> parsed = new ArrayList<Product>();
        for (int i = 0; i < statusArray.length(); i++) {
            JSONObject status = statusArray.getJSONObject(i);

            // The image address is the secondary server address with statusname appended, so
            // statusname abc.jpg gives that address followed by abc.jpg.
            parsed.add(new Product(Integer.parseInt(status.getString("statusid")),AppController.getInstance().getSecondaryUrl() + status.getString("statusname"),Integer.parseInt(status.getString("totaldw"))));
        }
        wallpapers = parsed;
        adapter = new FavoriteAdapter(this,wallpapers);
        gridView.setAdapter(adapter);
    }

    private void showErrorSnackbar(String msg) {
        // Every error path, including the connected failure and bad JSON, ends the load here.
        refreshLayout.setRefreshing(false);
        loadingText.setVisibility(View.GONE);

        // Indefinite length keeps the message on screen until the RETRY action or another
        // dismissal.
        snackbar = Snackbar
                .make(getWindow().getDecorView().getRootView(), msg, Snackbar.LENGTH_INDEFINITE)
                .setAction("RETRY",
                        new CategorieListClickListener(this));

        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));

        NetworkUtils.setMargins(snackbar.getView(),20,0,20,20);

        snackbar.show();
    }

    final  void loadWallpapers() {

        refreshLayout.setRefreshing(true);

        if (NetworkUtils.isConnected(getApplicationContext())) {
            // catId is appended as given; a missing catid extra puts the literal text null into
            // the query.
            String url = AppController.getInstance().getBaseUrl() + "wallpaper_list.php?catid=" + catId;
            CategoryListTask categoryListTask = new CategoryListTask(this,url);
            categoryListTask.execute(new Void[0]);


        } else {
            refreshLayout.setRefreshing(false);
            loadingText.setVisibility(View.GONE);
            showErrorSnackbar(getString(R.string.no_connection));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main);

        com.google.android.gms.ads.AdView imageAdView = findViewById(R.id.adBanner);
        imageAdView.loadAd(new AdRequest.Builder().addTestDevice(getApplicationContext().getResources().getString(R.string.TestDevice)).build());

        // Getting the views
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        gridView = findViewById(R.id.gridview);
        loadingText = findViewById(R.id.txtloadingmsg);

        Intent fetchdata = getIntent();
        catId = fetchdata.getStringExtra("catid");
        catName = fetchdata.getStringExtra("catname");

        getSupportActionBar().setTitle(catName);



        loadingText.setText(getString(R.string.loading_wallpaper));
        loadingText.setVisibility(View.VISIBLE);

        refreshLayout.setOnRefreshListener(this);

        // Posted rather than run directly, so it runs after onCreate returns and the view is
        // attached.
        refreshLayout.post(new CategoryRefreshRunnable(this));

        gridView.setOnItemClickListener(this);

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new CategoryScrollToTopListener(this));

        gridView.setOnScrollListener(createScrollListener());
    }

    public AbsListView.OnScrollListener createScrollListener()
    {
        return new CategoryScrollListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {

        // Sent as a string because SingleViewActivity reads sposition with getStringExtra and
        // Integer.parseInt.
        String p = String.valueOf(position);
        // on selecting grid view image
        // launch full screen activity
        Intent i = new Intent(getApplicationContext(), SingleViewActivity.class);
        i.putExtra("sposition", p);
        i.putExtra("catname", catName);
        i.putExtra("fromActivity", "CATEGORYLIST");
        startActivityForResult(i, 0);

        // The counter starts at 1 and is reset to 1 on reaching adInterval (7), so the
        // interstitial is requested on every sixth tap: taps 1 to 5 raise it to 6, and tap 6
        // raises it to 7 and shows the ad.
        AppController.clickCount++;
        if(AppController.clickCount >= AppController.adInterval)
        {
            AppController.clickCount = 1;
            AppController.getInstance().showInterstitial();
        }
    }

    @Override
    public void onRefresh() {
        // Fetching data from server
        loadWallpapers();

    }

    @Override
    public void onResume() {
        super.onResume();

        // adapter is per instance, so a newly created activity always reloads even when the static
        // list still holds an earlier category; an existing instance reloads only when the list is
        // empty.
        if (wallpapers == null || adapter == null) {
            // Fetching data from server
            loadWallpapers();

        } else {
            if (wallpapers.size() == 0) {
                loadWallpapers();
            }
        }
    }




}
