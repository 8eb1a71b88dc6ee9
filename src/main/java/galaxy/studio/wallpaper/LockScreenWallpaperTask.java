package galaxy.studio.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Loads the current wallpaper and applies it to the lock screen only.
 */
class LockScreenWallpaperTask extends BitmapLoadTask {
    final WallpaperActionListener listener;

    LockScreenWallpaperTask(WallpaperActionListener wallpaperActionListener) {
        super(wallpaperActionListener.activity);
        listener = wallpaperActionListener;
    }

    @Override
    protected void onPostExecute(Object result) {
        // result is null if loading failed. It is passed on to setBitmap unchecked.
        super.onPostExecute(result);
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(listener.activity.getApplicationContext());
        try {
            // FLAG_LOCK leaves the home screen alone. The call needs API 24 or later, and the
            // caller checks this.
            myWallpaperManager.setBitmap((Bitmap) result, null, true, WallpaperManager.FLAG_LOCK);
        } catch (IOException e) {
            com.google.a.a.a.a.a.a_2.a(e);
        }
    }
}
