package galaxy.studio.wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

/**
 * Network state checks and small view helpers shared by the screens.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network and counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * An alias of isConnected with the same result.
     */
    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // This cast throws unless the view's layout params are MarginLayoutParams, and a view with
        // no params throws too.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.requestLayout();
    }

    /**
     * Joins the letter-spaced labels, e.g. "g a l a x y." gives "galaxy.".
     */
    public static String decodePackageName(String spacedName) {
        return spacedName.replace(" ", "");
    }
}
