/*
 * Handles a click by smoothly scrolling the category screen's grid back to position 0.
 */
package galaxy.studio.wallpaper;

import android.view.View;

class CategoryScrollToTopListener implements View.OnClickListener {
    final CategorieListActivity activity;

    CategoryScrollToTopListener(CategorieListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gridView.smoothScrollToPosition(0);
    }
}
