/*
 * Scroll-to-top button handler for LatestFragment; it smoothly scrolls the wallpaper grid back to
 * position 0.
 */
package galaxy.studio.wallpaper;

import android.view.View;

class LatestScrollToTopListener implements View.OnClickListener{

    final LatestFragment fragment;

    LatestScrollToTopListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.gridView.smoothScrollToPosition(0);
    }
}
