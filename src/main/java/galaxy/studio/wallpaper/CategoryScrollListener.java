/*
 * Shows the category screen's floating button once the grid is scrolled past its first rows, and
 * hides it otherwise.
 */
package galaxy.studio.wallpaper;

import android.view.View;
import android.widget.AbsListView;

class CategoryScrollListener implements AbsListView.OnScrollListener {
    final CategorieListActivity activity;

    CategoryScrollListener(CategorieListActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Indexes 0 to 5 hide the button and index 6 is the first to show it, so it appears only
        // after six items have scrolled off.
        if (firstVisibleItem > 5)
            activity.fab.setVisibility(View.VISIBLE);
        else
            activity.fab.setVisibility(View.GONE);

    }
}
