/*
 * Handles a click by smoothly scrolling the popular screen's grid back to its first item.
 */
package galaxy.studio.wallpaper;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
    final PopularWallpapersFragment fragment;

    ScrollToTopListener(PopularWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gridView.smoothScrollToPosition(0);
    }
}
