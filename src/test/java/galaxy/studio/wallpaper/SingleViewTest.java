/*
 * Opens SingleViewActivity the way a user does, by tapping an item on the latest page through
 * openLatest, and checks paging, bad or missing extras, the action menu, setting home and lock
 * wallpapers, downloading, sharing through the file provider, the storage permission, favorites
 * and download counting. The server keeps download counts for the whole class run, so tests read a
 * count with downloads() before acting and expect it to grow by one. Position p on the latest page
 * is wallpaper id 18-p, which links each openLatest argument to the id that is checked.
 */
package galaxy.studio.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The full view of a wallpaper and its actions. */
public class SingleViewTest extends WallpaperTestBase {

    /**
     * Reads the same file the server sends, so saved or shared bytes can be compared exactly.
     */
    static byte[] image(String name) throws Exception {
        return Files.readAllBytes(Path.of("stubs/server/data/images", name));
    }

    /**
     * Both the permission grant and mounted storage are needed before download and share go ahead;
     * without them the permission request test shows what happens instead.
     */
    static void allowDownloads() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * The folder named in the success toast, under the emulated external storage.
     */
    static File downloadFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Picture/HDWallpaper");
    }

    @Test
    public void tappingAWallpaperPagesThroughTheListFromIt() throws Exception {
        // Wallpaper 15 is saved as a favorite before opening. Position 2 is id 16, shown grey;
        // swiping to position 3 (id 15) turns the tag red.
        new FavoritesStore().addFavorite(RuntimeEnvironment.getApplication(), new Product(15, "", 0));
        SingleViewActivity view = openLatest(2);
        assertEquals(2, view.viewPager.getCurrentItem());
        // The activity holds the whole latest list, and its pager starts at the tapped position.
        assertEquals(16, view.wallpapers.get(2).getId());
        assertEquals("grey", view.favoriteFab.getTag());
        assertFalse(view.networkMessage.isShown());
        drag(view.viewPager, 300, 200, 20, 200);
        assertEquals(3, view.viewPager.getCurrentItem());
        assertEquals("red", view.favoriteFab.getTag());
    }

    @Test
    public void missingOrBadExtrasOrNoNetworkShowTheMessage() {
        // Covers no extras, an empty sposition, sposition without fromActivity, and an unknown
        // fromActivity; each shows the "wrong" message.
        List<Intent> bad = Arrays.asList(new Intent(),
                new Intent().putExtra("sposition", ""),
                new Intent().putExtra("sposition", "0"),
                new Intent().putExtra("sposition", "0").putExtra("fromActivity", "ELSEWHERE"));
        for (Intent intent : bad) {
            SingleViewActivity view = Robolectric.buildActivity(SingleViewActivity.class, intent).setup().get();
            assertTrue(view.networkMessage.isShown());
            assertEquals(text(R.string.wrong), view.networkMessage.getText().toString());
            tapEveryAction(view);
        }
        // The same intent that gives "wrong" online gives no_connection offline, so the connection
        // message takes precedence.
        setOnline(false);
        SingleViewActivity offline = Robolectric.buildActivity(SingleViewActivity.class, bad.get(2)).setup().get();
        assertEquals(text(R.string.no_connection), offline.networkMessage.getText().toString());
        tapEveryAction(offline);
    }

    /** With no wallpaper shown, the action buttons do nothing. */
    static void tapEveryAction(SingleViewActivity view) {
        // Nothing is asserted afterwards; the callers only require that none of the five clicks
        // throws.
        for (int id : new int[] {R.id.fab_setas, R.id.fab_lockscreen, R.id.fab_download, R.id.fab_share, R.id.fab_favorite}) {
            view.findViewById(id).performClick();
        }
    }

    @Test
    public void menuButtonOpensAndClosesTheActions() throws Exception {
        SingleViewActivity view = openLatest(0);
        FloatingActionMenu menu = view.actionMenu;
        // The test uses the menu's second-to-last child as its toggle button, and it waits because
        // opening and closing are not immediate.
        View menuButton = menu.getChildAt(menu.getChildCount() - 2);
        menuButton.performClick();
        waitFor(menu::isOpened);
        menuButton.performClick();
        waitFor(() -> !menu.isOpened());
    }

    @Test
    public void setAsHomeScreenSetsTheSystemWallpaperAndCountsHome() throws Exception {
        SingleViewActivity view = openLatest(0);
        int before = downloads(18);
        view.findViewById(R.id.fab_setas).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(view);
        // Setting the wallpaper happens off the main thread, so the test waits for the bitmap. The
        // width of 64 matches the served image, and the lock screen stays unset.
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(64, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(text(R.string.set_wallpaper), ShadowToast.getTextOfLatestToast());
        // The count is posted separately, so it is awaited rather than read once.
        waitFor(() -> downloads(18) == before + 1);
    }

    @Test
    public void setAsLockScreenSetsTheLockWallpaperAndCountsLock() throws Exception {
        SingleViewActivity view = openLatest(1);
        int before = downloads(17);
        view.findViewById(R.id.fab_lockscreen).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(view);
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertEquals(64, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        waitFor(() -> downloads(17) == before + 1);

        // An image that the server no longer has leaves the lock screen as it was.
        view.wallpapers.set(1, new Product(17, view.wallpapers.get(1).getName() + ".gone", 0));
        view.findViewById(R.id.fab_lockscreen).performClick();
        waitFor(() -> text(R.string.wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(64, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK).getWidth());
    }

    @Test
    public void downloadSavesTheImageAndCountsIt() throws Exception {
        allowDownloads();
        SingleViewActivity view = openLatest(3);
        int before = downloads(15);
        // Offline, or with the folder's place taken by a file, nothing is saved or counted.
        setOnline(false);
        view.findViewById(R.id.fab_download).performClick();
        // Offline, the download shows this literal toast and saves nothing.
        waitFor(() -> "no Connection".equals(ShadowToast.getTextOfLatestToast()));
        setOnline(true);
        // A plain file named Picture takes the download folder's parent path, so the folder cannot
        // be made. The test waits for the progress dialog to close, then checks that no success
        // toast appeared.
        File blocker = downloadFolder().getParentFile();
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());
        view.findViewById(R.id.fab_download).performClick();
        waitFor(() -> !view.progressDialog.isShowing());
        assertNotEquals("Wallpaper Downloaded in /Picture/HDWallpaper", ShadowToast.getTextOfLatestToast());
        assertTrue(blocker.delete());

        view.findViewById(R.id.fab_download).performClick();
        waitFor(() -> "Wallpaper Downloaded in /Picture/HDWallpaper".equals(ShadowToast.getTextOfLatestToast()));
        File[] files = downloadFolder().listFiles();
        assertEquals(1, files.length);
        // Saved names are eight digits, an underscore, six digits and .jpg; position 3 (id 15) is
        // served as brown.jpg.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        assertArrayEquals(image("brown.jpg"), Files.readAllBytes(files[0].toPath()));
        waitFor(() -> downloads(15) == before + 1);
    }

    @Test
    public void shareOffersTheDownloadedFileThroughTheProvider() throws Exception {
        allowDownloads();
        SingleViewActivity view = openLatest(4);
        view.findViewById(R.id.fab_share).performClick();
        waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
        // The started intent carries the ACTION_SEND intent in EXTRA_INTENT, as a chooser intent
        // does; its stream Uri belongs to the app's provider and reads back as sky.jpg.
        Intent share = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://galaxy.studio.wallpaper.provider", uri.getScheme() + "://" + uri.getAuthority());
        assertArrayEquals(image("sky.jpg"), view.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void downloadAndShareAskForStoragePermissionFirst() throws Exception {
        SingleViewActivity view = openLatest(0);
        // Without allowDownloads, each button asks for WRITE_EXTERNAL_STORAGE instead of acting.
        for (int id : new int[] {R.id.fab_download, R.id.fab_share}) {
            view.findViewById(id).performClick();
            assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(view).getLastRequestedPermission().requestedPermissions);
        }
        // A denied result gives the toast, and no download folder is ever created.
        view.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Give permission to app to download wallpaper.", ShadowToast.getTextOfLatestToast());
        assertFalse(downloadFolder().exists());
    }

    @Test
    public void favoriteButtonAddsAndRemovesTheWallpaper() throws Exception {
        SingleViewActivity view = openLatest(5);
        FavoritesStore store = new FavoritesStore();
        // Before any favorite is saved the store returns null rather than an empty list; removing
        // the last one below leaves an empty list.
        assertNull(store.getFavorites(view));
        ShadowLog.clear();
        view.favoriteFab.performClick();
        // Position 5 is id 13; the expected Product carries only that id, with an empty name and
        // zero count.
        assertEquals(Arrays.asList(new Product(13, "", 0)), store.getFavorites(view));
        assertEquals("red", view.favoriteFab.getTag());
        assertEquals(text(R.string.fav), ShadowToast.getTextOfLatestToast());
        // Adding a favorite also shows the interstitial.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.startsWith("shown"));
        view.favoriteFab.performClick();
        assertTrue(store.getFavorites(view).isEmpty());
        assertEquals("grey", view.favoriteFab.getTag());
        assertEquals(text(R.string.fav_remove), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateDownloadCountPostsPositiveIdsOnly() throws Exception {
        SingleViewActivity view = openLatest(0);
        int before = downloads(7);
        ShadowLog.clear();
        // Id 0 is skipped and only id 7 is posted. After the first count and log, the test sleeps
        // and idles once more so that any late second post would be logged before it asserts
        // exactly one.
        view.updateDownloadCount(0, "DOWNLOAD");
        view.updateDownloadCount(7, "DOWNLOAD");
        waitFor(() -> downloads(7) == before + 1 && !ShadowLog.getLogsForTag("myRes").isEmpty());
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(1, ShadowLog.getLogsForTag("myRes").size());
        assertTrue(ShadowLog.getLogsForTag("myRes").get(0).msg.startsWith("counted DOWNLOAD for 7"));
    }
}
