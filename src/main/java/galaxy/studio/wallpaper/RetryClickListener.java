/*
 * Reloads the popular wallpaper list when the snackbar's RETRY action is tapped.
 */
package galaxy.studio.wallpaper;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PopularWallpapersFragment fragment;

    RetryClickListener(PopularWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadWallpapers();
    }
}
