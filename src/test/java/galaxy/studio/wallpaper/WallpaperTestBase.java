/*
 * Shared Robolectric helpers for the screen tests: starting the server, pumping the main looper
 * until a condition holds, switching the network, finding shown text, and faking drags. Other
 * helpers start MainActivity, reach its latest page, open a wallpaper's full view from it, and
 * read download counts back from the server.
 */
package galaxy.studio.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the stand-in server once, and drives the app as a user and a device would. */
@RunWith(RobolectricTestRunner.class)
public abstract class WallpaperTestBase {
    /**
     * The port must match the one passed to start below.
     */
    static final String BASE = "http://localhost:8080/";

    @BeforeClass
    public static void startServer() throws Exception {
        // The server class is looked up by name in the default package, so it need only be on the
        // classpath at run time; @BeforeClass starts it once per test class.
        Class.forName("WallpaperServer").getMethod("start", int.class, String.class).invoke(null, 8080, "stubs/server/data");
    }

    /** Runs the main looper, letting background tasks finish, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows 10 s. Each round runs main-looper work due within 20 ms of fake time, checks the
        // condition, fails once the deadline has passed, then sleeps 20 real ms so background
        // threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isConnected false; online installs a connected Wi-Fi
        // network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** The shown TextView with this text under the root, or null. */
    static TextView findText(View root, String text) {
        // Depth-first in child order, returning the first match; hidden views never match, so a
        // message that is gone is not found.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger moved across the view from one point to another. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All four events share one down time and are 50 ms apart. A move through the midpoint
        // comes before the final point, for example x=160 on a drag from 300 to 20.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static ViewPager pager(MainActivity main) {
        return main.findViewById(R.id.pager);
    }

    /** Shows the latest page and waits for its grid. */
    static LatestFragment latestPage(MainActivity main) throws InterruptedException {
        pager(main).setCurrentItem(1);
        waitFor(() -> main.latestFragment.adapter != null);
        return main.latestFragment;
    }

    /** Taps a wallpaper on the latest page and opens the full view that the tap asks for. */
    static SingleViewActivity openLatest(int position) throws InterruptedException {
        MainActivity main = startMain();
        // The tap's started intent is only recorded, so the full view is built from it here.
        latestPage(main).gridView.performItemClick(null, position, 0);
        return Robolectric.buildActivity(SingleViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The download count the server holds for a wallpaper. */
    static int downloads(int id) {
        // Reads the JSON list that this query returns and gives totaldw for the matching statusid,
        // or -1 if the id is absent; any read or parse error fails the test as an AssertionError.
        try (InputStream in = new URL(BASE + "wallpaper_list.php?catid=101").openStream()) {
            JSONArray list = new JSONArray(new String(in.readAllBytes()));
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getInt("statusid") == id) return list.getJSONObject(i).getInt("totaldw");
            }
            return -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
