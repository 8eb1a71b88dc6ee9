/*
 * Shows the popular screen's floating button only after its grid is scrolled past the first rows.
 */
package galaxy.studio.wallpaper;

import android.view.View;
import android.widget.AbsListView;

class FabScrollListener implements AbsListView.OnScrollListener {
    final PopularWallpapersFragment fragment;

    FabScrollListener(PopularWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A first visible index of 6 or more shows the button; 0 to 5 hide it, for example at the
        // top of the list.
        if (firstVisibleItem > 5)
            fragment.fab.setVisibility(View.VISIBLE);
        else
            fragment.fab.setVisibility(View.GONE);
    }
}
