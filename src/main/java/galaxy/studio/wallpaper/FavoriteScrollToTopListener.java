/*
 * Scroll-to-top button handler for FavoriteFragment; it smoothly scrolls the grid back to the
 * first item, position 0.
 */
package galaxy.studio.wallpaper;

import android.view.View;

class FavoriteScrollToTopListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    FavoriteScrollToTopListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.gridView.smoothScrollToPosition(0);
    }
}
