/*
 * Shows wallpapers full screen in a ViewPager, starting at the position passed as the sposition
 * extra. The list itself is not passed: onCreate picks one of the static lists kept by the latest,
 * popular, favorites or category screens according to the fromActivity extra, so the position must
 * index the list that screen last published. Five action buttons share one
 * WallpaperActionListener, the favorite button's icon and tag follow FavoritesStore through
 * isFavorite, and download counts are posted through one shared AsyncHttpClient. Bad or missing
 * input leaves the pager empty and shows a message instead.
 */
package galaxy.studio.wallpaper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SingleViewActivity extends AppCompatActivity {
	public static final String logTag = AppController.class.getSimpleName();
	ViewPager viewPager;
	List<Product> wallpapers;

	int startPosition;
	int shareAfterDownload;
	ImagePagerAdapter pagerAdapter;
	FloatingActionMenu actionMenu;
	int currentPosition;
	String downloadFileName;
	String fromActivity;
	FloatingActionButton favoriteFab;
	private FloatingActionButton downloadFab;
	private FloatingActionButton lockScreenFab;
	private FloatingActionButton shareFab;
	private FloatingActionButton setAsFab;
	int wallpaperCount = 0;
	FavoritesStore favoritesStore;
	ProgressDialog progressDialog;
	TextView networkMessage;
	/**
	 * One client shared by all instances; getHttpClient reapplies its settings on each call.
	 */
	private static AsyncHttpClient httpClient = new AsyncHttpClient();

	public SingleViewActivity() {
	}

	/**
	 * Returns null when the app directory cannot be created, so callers must check before writing.
	 */
	public static File getWallpaperFile(String fileName) {
		File appDir = getAppDirectory();
		return appDir != null ? new File(appDir, fileName) : null;
	}

	private static String buildUrl( String url) {
		return AppController.getInstance().getBaseUrl() + url;
	}

	public static File getAppDirectory() {
		// mkdirs also creates missing parent folders; a failed creation is logged and turns the
		// result into null.
		File appDir = new File(Environment.getExternalStorageDirectory() + "/Picture/HDWallpaper");
		if (appDir.exists() || appDir.isDirectory()) {
            Log.i("CreateDir", "App dir already exists");
		} else if (appDir.mkdirs()) {
            Log.i("CreateDir", "App dir created");
		} else {
            Log.w("CreateDir", "Unable to create app dir!");
			appDir = null;
		}

		return appDir;
	}

	public static AsyncHttpClient getHttpClient() {
		// A 5000 ms timeout, plus up to 2 retries spaced 1000 ms apart for failed requests.
		httpClient.setTimeout(5000);
		httpClient.setMaxRetriesAndTimeout(2, 1000);
		return httpClient;
	}

	String favoriteTag;
	/**
	 * The three arrays are parallel, with one entry per menu action in the same order; the
	 * favorited set differs only at index 3, the filled favorite icon.
	 */
	int[] actionIcons	= { R.drawable.set2, R.drawable.action_set, R.drawable.action_share, R.drawable.action_favorite , R.drawable.action_download, R.drawable.action_lock_screen };//Change menu icons
	int[] actionIconsFavorited = { R.drawable.set2, R.drawable.action_set, R.drawable.action_share, R.drawable.action_favorite1 , R.drawable.action_download, R.drawable.action_lock_screen };
	int[] actionColors = { R.color.trasparent, R.color.trasparent, R.color.trasparent, R.color.trasparent, R.color.trasparent, R.color.trasparent};

	ArrayList<String> pendingNames = new ArrayList<String>();


	/**
	 * Created when the instance is constructed, before onCreate has looked up any button; onCreate
	 * then attaches this single listener to all five buttons.
	 */
	private View.OnClickListener actionClickListener = new WallpaperActionListener(this);

	public void updateDownloadCount(int statusId, String mtype) {
		// Ids of zero or below are not reported; otherwise statusid and mtype are posted as form
		// parameters to wallpaper_update_downloads.php under the base address.
		if (statusId > 0) {
			RequestParams params = new RequestParams();
			params.put("statusid", statusId);
			params.put("mtype", mtype);

			String updateUrl = buildUrl("wallpaper_update_downloads.php");

			getHttpClient().post(updateUrl, params, new ResponseLogger(this));
		}
	}

	public boolean isFavorite(Product wpItem) {
		// Reads and decodes the stored array on every call and compares with Product.equals, so it
		// reflects changes made elsewhere; a store that is empty or was never written gives false.
		List<Product> favorites = favoritesStore.getFavorites(this);
		if (favorites != null) {
			for (Product item : favorites) {
				if (item.equals(wpItem)) return true;
			}
		}

		return false;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView; Android throws
		// AndroidRuntimeException if a feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.singleview_layout);

		shareAfterDownload = 0;
		viewPager = findViewById(R.id.myviewpager);
		networkMessage = findViewById(R.id.txtnetworkmsg);

		actionMenu = findViewById(R.id.menu_red);
		actionMenu.getMenuIconView().setImageDrawable(getDrawable(R.drawable.set2));


		lockScreenFab = findViewById(R.id.fab_lockscreen);
		downloadFab = findViewById(R.id.fab_download);
		favoriteFab = findViewById(R.id.fab_favorite);
		shareFab = findViewById(R.id.fab_share);
		setAsFab = findViewById(R.id.fab_setas);

		lockScreenFab.setOnClickListener(actionClickListener);
		downloadFab.setOnClickListener(actionClickListener);
		favoriteFab.setOnClickListener(actionClickListener);
		shareFab.setOnClickListener(actionClickListener);
		setAsFab.setOnClickListener(actionClickListener);
		actionMenu.setOnMenuButtonClickListener(new MenuClickListener(this));

		Intent i = getIntent();

		// Store favorite image using SharedPreferences
		favoritesStore = new FavoritesStore();

		// When offline, the pager gets no adapter and only the no-connection message is shown.
		if (!NetworkUtils.isConnected(
				getApplicationContext())) {
			networkMessage.setText(getApplicationContext().getResources().getString(R.string.no_connection));
			networkMessage.setVisibility(View.VISIBLE);

		} else {
			// The generic message is set up front, so each failure branch below only has to make
			// it visible.
			networkMessage.setText(getApplicationContext().getResources().getString(R.string.wrong));

			if (!i.hasExtra("sposition")) {
				networkMessage.setVisibility(View.VISIBLE);

			} else if (i.getStringExtra("sposition") == null) {
				networkMessage.setVisibility(View.VISIBLE);

			} else if (i.getStringExtra("sposition") == ""
					|| i.getStringExtra("sposition").isEmpty()) {
				networkMessage.setVisibility(View.VISIBLE);

			} else {
				// setting wallpapers
				startPosition = Integer.parseInt(i.getStringExtra("sposition"));

				if (i.hasExtra("fromActivity")) {
					fromActivity = i.getStringExtra("fromActivity");

					// Each known source name maps to that screen's static list; an unknown name
					// shows the message and returns before any adapter is set.
					if (fromActivity.equals("LATESTLIST_WALLPAPER")) {
						wallpapers = LatestFragment.wallpapers;

					} else if (fromActivity
							.equals("POPULAR_WALLPAPER")) {
						wallpapers = PopularWallpapersFragment.wallpapers;

					} else if (fromActivity
							.equals("FAVORITELIST")) {
						wallpapers = FavoriteFragment.favorites;

					} else if (fromActivity
							.equals("CATEGORYLIST")) {
						wallpapers = CategorieListActivity.wallpapers;

					} else {
						networkMessage.setVisibility(View.VISIBLE);
						return;
					}

					// Only an empty list or a negative start is rejected here; a start past the
					// end is passed on to the pager as it is.
					if (wallpapers.isEmpty() || wallpapers.size() == 0
							|| startPosition < 0) {
						networkMessage.setVisibility(View.VISIBLE);	}

					else {
						if (wallpapers.size() != 0) {
							networkMessage.setVisibility(View.GONE);

							wallpaperCount = wallpapers.size();
							pagerAdapter = new ImagePagerAdapter(this,
									this);

							viewPager.setAdapter(pagerAdapter);
							viewPager.setCurrentItem(startPosition);
							// Read back from the pager rather than copied from startPosition, so
							// the index used below is the item the pager accepted.
							currentPosition = viewPager.getCurrentItem();

							// The page-change listener is added only after setCurrentItem, so the
							// first page's favorite state is set here explicitly.
							if (isFavorite(wallpapers.get(currentPosition))) {
								favoriteFab.setImageResource(R.drawable.action_favorite1);
								favoriteFab.setTag("red");
							} else {
								favoriteFab.setImageResource(R.drawable.action_favorite);
								favoriteFab.setTag("grey");
							}

							viewPager
									.addOnPageChangeListener(new PageChangeListener(this));

                        } else {
                            networkMessage.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
					networkMessage.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 0 is handled; a grant needs no action, while a denial or an empty
        // result, as from a cancelled request, shows a toast.
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else
                    Toast.makeText(
                            getApplicationContext(),
                            "Give permission to app to download wallpaper.",
                            Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
	

	

}
