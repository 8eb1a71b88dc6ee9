/*
 * Shows FavoriteFragment's scroll-to-top button once the grid has scrolled past its first rows,
 * and hides it again near the top.
 */
package galaxy.studio.wallpaper;

import android.view.View;
import android.widget.AbsListView;

class FavoriteScrollVisibilityListener implements AbsListView.OnScrollListener {
    final FavoriteFragment fragment;

    FavoriteScrollVisibilityListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The test is strictly greater than 5: first visible index 5 still hides the button, and
        // index 6 shows it.
        if (firstVisibleItem > 5) {
            fragment.scrollTopButton.setVisibility(View.VISIBLE);
        } else {
            fragment.scrollTopButton.setVisibility(View.GONE);
        }
    }
}
