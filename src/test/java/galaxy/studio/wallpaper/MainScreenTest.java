/*
 * Drives MainActivity, and the screens it starts, against the server that WallpaperTestBase runs
 * on localhost port 8080. It covers each pager page, a category's list, the no-connection and
 * no-data messages, pull to refresh, the scroll-to-top button, the interstitial count and the
 * privacy menu. Loaded data is read from static lists such as LatestFragment.wallpapers and
 * CategoryFragment.categories, so each test first uses waitFor until the page's adapter or grid
 * children exist. Robolectric only records started activities, so tests build the next screen from
 * the recorded intent.
 */
package galaxy.studio.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

/** The launcher, its four pages, the category screen and the privacy page. */
public class MainScreenTest extends WallpaperTestBase {

    /**
     * Keeps list order, so a whole listing can be checked with one assertEquals against the
     * expected ids.
     */
    static List<Integer> ids(List<Product> products) {
        List<Integer> ids = new ArrayList<>();
        for (Product p : products) ids.add(p.getId());
        return ids;
    }

    @Test
    public void startShowsTheCategoriesPageAndSwipesBetweenPages() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // The secondary address is the base plus "images/", which is where wallpaper file URLs
        // point (see the latest page's item names).
        assertEquals(BASE, app.getBaseUrl());
        assertEquals(BASE + "images/", app.getSecondaryUrl());
        // Asking the package manager for the launch intent checks that the manifest makes
        // MainActivity the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity main = startMain();
        ViewPager pager = pager(main);
        assertTrue(main.categoryFragment.getView().isShown());
        assertNull(main.latestFragment);
        // Dragging left from x=300 to x=20 moves to page 1; the reverse drag below returns to page
        // 0.
        drag(pager, 300, 200, 20, 200);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.latestFragment.getView().isShown());
        assertFalse(main.categoryFragment.getView().isShown());
        drag(pager, 20, 200, 300, 200);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.categoryFragment.getView().isShown());
    }

    @Test
    public void packageNameCheckDropsTheAddressesForAnotherPackage() {
        // The instance initializer attaches a real context before onCreate runs, and
        // getPackageName is overridden so the app sees a package other than its own.
        AppController other = new AppController() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication());
            }

            @Override
            public String getPackageName() {
                return "other.studio.wallpaper";
            }
        };
        other.onCreate();
        // With the foreign package name, onCreate leaves encodedUrls empty.
        assertTrue(other.encodedUrls.isEmpty());
    }

    @Test
    public void categoriesPageShowsCategoryImagesAndNames() throws Exception {
        CategoryFragment categories = startMain().categoryFragment;
        GridView grid = categories.gridView;
        // The categories load in the background, so child views appear only after waiting.
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals(3, grid.getAdapter().getCount());
        // Each category entry is one string joined by "]": id, name, then image URL.
        assertEquals("1]Space]" + BASE + "/categorie_images/space.jpg", CategoryFragment.categories.get(0));
        assertEquals("Space", ((TextView) grid.getChildAt(0).findViewById(R.id.grid_text)).getText().toString());
        ImageView image = grid.getChildAt(0).findViewById(R.id.grid_image);
        // Waits until the drawable's class is PicassoDrawable, which marks the image as set by
        // Picasso rather than still empty.
        waitFor(() -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void tappingACategoryListsItsWallpapersUnderItsName() throws Exception {
        MainActivity main = startMain();
        GridView grid = main.categoryFragment.gridView;
        waitFor(() -> grid.getChildCount() > 1);
        // Position 1 is the second category; the intent carries its id as the string "2", and the
        // list screen built from it is titled Nature.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("catid"));
        CategorieListActivity list = Robolectric.buildActivity(CategorieListActivity.class, intent).setup().get();
        assertEquals("Nature", list.getActionBar().getTitle());
        waitFor(() -> list.adapter != null);
        // The category's wallpapers come newest first, so ids descend.
        assertEquals(Arrays.asList(16, 13, 10, 9, 5, 4), ids(CategorieListActivity.wallpapers));
        assertEquals(6, list.gridView.getAdapter().getCount());
    }

    @Test
    public void latestPageListsNewestFirst() throws Exception {
        LatestFragment latest = latestPage(startMain());
        // The latest page holds all 18 wallpapers: position p has id 18-p, so id 18 is at 0 and id
        // 1 at 17. Names are full image URLs.
        assertEquals(18, latest.gridView.getAdapter().getCount());
        assertEquals(18, LatestFragment.wallpapers.get(0).getId());
        assertEquals(1, LatestFragment.wallpapers.get(17).getId());
        assertEquals(BASE + "images/coral.jpg", ((Product) latest.gridView.getAdapter().getItem(0)).getName());
    }

    @Test
    public void popularPageListsEveryWallpaper() throws Exception {
        MainActivity main = startMain();
        pager(main).setCurrentItem(2);
        waitFor(() -> main.popularFragment.adapter != null);
        List<Integer> ids = ids(PopularWallpapersFragment.wallpapers);
        // The popular page's order is not asserted, so the ids are sorted to check that each of 1
        // to 18 appears exactly once.
        ids.sort(null);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18), ids);
        assertEquals(18, main.popularFragment.gridView.getAdapter().getCount());
    }

    @Test
    public void favoritesPageShowsTheSavedFavoritesOrNoFavMessage() throws Exception {
        MainActivity main = startMain();
        pager(main).setCurrentItem(3);
        // With nothing saved, the favorites page shows the no_fav text instead of a grid.
        assertEquals(text(R.string.no_fav), main.favoriteFragment.loadingMessage.getText().toString());
        assertTrue(main.favoriteFragment.loadingMessage.isShown());

        // The favorite is saved through FavoritesStore and outlives the activity, so a freshly
        // started MainActivity shows it as its only grid item and hides the message.
        new FavoritesStore().addFavorite(main, new Product(3, BASE + "images/red.jpg", 12));
        MainActivity again = startMain();
        pager(again).setCurrentItem(3);
        assertEquals(3, ((Product) again.favoriteFragment.gridView.getAdapter().getItem(0)).getId());
        waitFor(() -> again.favoriteFragment.gridView.getChildCount() == 1);
        assertFalse(again.favoriteFragment.loadingMessage.isShown());
    }

    @Test
    public void offlineShowsNoConnectionAndRetryReloads() throws Exception {
        // The network is off before start, so the latest page shows no_connection. The network
        // comes back before RETRY is tapped, so the reload succeeds and the message view is no
        // longer shown.
        setOnline(false);
        MainActivity main = startMain();
        pager(main).setCurrentItem(1);
        waitFor(() -> findText(main.getWindow().getDecorView(), text(R.string.no_connection)) != null);
        TextView message = findText(main.getWindow().getDecorView(), text(R.string.no_connection));
        setOnline(true);
        findText(main.getWindow().getDecorView(), "RETRY").performClick();
        waitFor(() -> main.latestFragment.adapter != null);
        assertFalse(message.isShown());
    }

    @Test
    public void pullingDownReloadsTheCategories() throws Exception {
        CategoryFragment categories = startMain().categoryFragment;
        waitFor(() -> categories.adapter != null);
        CategoryAdapter loaded = categories.adapter;
        // A downward drag from y=30 to y=300 on the refresh layout starts a reload; success is
        // detected by a new adapter instance replacing the old one.
        drag(categories.swipeRefresh, 100, 30, 100, 300);
        waitFor(() -> categories.adapter != loaded);
    }

    @Test
    public void emptyOrFailedListShowsNoData() throws Exception {
        // Category "99" yields no wallpapers: the adapter is still set, but no_data_image is
        // shown.
        CategorieListActivity empty = Robolectric.buildActivity(CategorieListActivity.class,
                new Intent().putExtra("catid", "99").putExtra("catname", "None")).setup().get();
        waitFor(() -> empty.adapter != null);
        waitFor(() -> findText(empty.getWindow().getDecorView(), text(R.string.no_data_image)) != null);

        // Replacing the first stored address with the Base64 of a localhost port that the test
        // expects to refuse makes the latest page's request fail, so it shows no_data_image and
        // never sets an adapter.
        AppController.getInstance().encodedUrls.set(0, Base64.encodeToString("http://localhost:1/".getBytes(), Base64.DEFAULT));
        MainActivity main = startMain();
        pager(main).setCurrentItem(1);
        waitFor(() -> findText(main.getWindow().getDecorView(), text(R.string.no_data_image)) != null);
        assertNull(main.latestFragment.adapter);
    }

    @Test
    public void scrollToTopButtonShowsPastTheSixthItemAndScrollsBack() throws Exception {
        LatestFragment latest = latestPage(startMain());
        View button = latest.scrollTopButton;
        assertFalse(button.isShown());
        // Selecting the last item scrolls the grid; the button is expected once the first visible
        // position is past 5, and tapping it scrolls back to 0 and hides the button.
        latest.gridView.setSelection(17);
        waitFor(() -> latest.gridView.getFirstVisiblePosition() > 5 && button.isShown());
        button.performClick();
        waitFor(() -> latest.gridView.getFirstVisiblePosition() == 0 && !button.isShown());
    }

    @Test
    public void interstitialShowsOnTheAdIntervalthTapAndLoadsAgain() throws Exception {
        LatestFragment latest = latestPage(startMain());
        // Starting clickCount at 1, the loop makes adInterval-2 taps (for example 3 when
        // adInterval is 5) with no ad logged. The next tap is the one that logs "shown" then
        // "loaded" and leaves clickCount at 1 again.
        AppController.clickCount = 1;
        ShadowLog.clear();
        for (int tap = 1; tap < AppController.adInterval - 1; tap++) latest.gridView.performItemClick(null, 0, 0);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        latest.gridView.performItemClick(null, 0, 0);
        assertEquals(1, AppController.clickCount);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("InterstitialAd");
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg.startsWith("shown"));
        assertTrue(logs.get(1).msg.startsWith("loaded"));
    }

    @Test
    public void optionsMenuOpensThePrivacyPolicyPage() {
        MainActivity main = startMain();
        // RoboMenu lets onCreateOptionsMenu run without a real menu, so the added item can be read
        // and passed back.
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        MenuItem item = menu.getItem(0);
        assertEquals("Privacy Policy", item.getTitle().toString());
        main.onOptionsItemSelected(item);
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = policy.findViewById(R.id.webview);
        // The WebView shadow records the last URL loaded, which must be the policy page under the
        // base address.
        assertEquals(BASE + "galaxy_privacypolicy.php", shadowOf(web).getLastLoadedUrl());
    }
}
