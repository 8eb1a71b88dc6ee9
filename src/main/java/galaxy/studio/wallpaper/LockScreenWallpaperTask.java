/*
 * Runs BitmapLoadTask's background fetch, then sets the bitmap as the lock screen wallpaper on the
 * UI thread; a failed load or set shows the "wrong" toast.
 */
package galaxy.studio.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.IOException;

class LockScreenWallpaperTask extends BitmapLoadTask {
    final WallpaperActionListener listener;

    LockScreenWallpaperTask(WallpaperActionListener wallpaperActionListener) {
        super(wallpaperActionListener.activity);
        listener = wallpaperActionListener;
    }

    @Override
    protected void onPostExecute(Object result) {
        // This reaches AsyncTask's empty default, since BitmapLoadTask does not override it.
        super.onPostExecute(result);
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(listener.activity.getApplicationContext());
        try {
            // result is null if loading failed; setBitmap cannot take that, so it fails like a set.
            if (result == null) throw new IOException("The wallpaper could not be loaded.");
            // FLAG_LOCK changes only the lock screen; the null crop hint uses the whole image, and
            // this call needs API 24, which the caller checks.
            myWallpaperManager.setBitmap((Bitmap) result, null, true, WallpaperManager.FLAG_LOCK);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(listener.activity, R.string.wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
