/*
 * Uses BitmapLoadTask's background fetch, then sets the bitmap as the home screen wallpaper on the
 * UI thread; a failed load or set shows the "wrong" toast.
 */
package galaxy.studio.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.IOException;

class HomeScreenWallpaperTask extends BitmapLoadTask {
    final WallpaperActionListener listener;

    HomeScreenWallpaperTask(WallpaperActionListener wallpaperActionListener) {
        super(wallpaperActionListener.activity);
        listener = wallpaperActionListener;
    }

    @Override
    protected void onPostExecute(Object result) {
        // BitmapLoadTask does not override this, so this reaches AsyncTask's empty default.
        super.onPostExecute(result);
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(listener.activity.getApplicationContext());
        try {
            // result is null if loading failed; setBitmap cannot take that, so it fails like a set.
            if (result == null) throw new IOException("The wallpaper could not be loaded.");
            // A null crop hint uses the whole image, true allows backup, and FLAG_SYSTEM limits
            // the change to the home screen; this overload needs API 24, which the caller checks.
            myWallpaperManager.setBitmap((Bitmap) result, null, true, WallpaperManager.FLAG_SYSTEM);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(listener.activity, R.string.wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
