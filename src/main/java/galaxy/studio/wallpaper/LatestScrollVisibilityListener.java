/*
 * Shows or hides LatestFragment's scroll-to-top button based on the grid's scroll position,
 * showing it only away from the top.
 */
package galaxy.studio.wallpaper;

import android.view.View;
import android.widget.AbsListView;

class LatestScrollVisibilityListener implements AbsListView.OnScrollListener{
    final LatestFragment fragment;

    LatestScrollVisibilityListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With index 5 as the first visible item the button stays hidden; index 6 and beyond shows
        // it.
        if (firstVisibleItem > 5) {
            fragment.scrollTopButton.setVisibility(View.VISIBLE);
        } else {
            fragment.scrollTopButton.setVisibility(View.GONE);
        }
    }
}
