/*
 * Snackbar RETRY action for LatestFragment; each tap runs loadWallpapers again, which checks the
 * connection first.
 */
package galaxy.studio.wallpaper;

import android.view.View;

class LatestRetryListener implements View.OnClickListener {
    final LatestFragment fragment;

    LatestRetryListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadWallpapers();
    }
}
