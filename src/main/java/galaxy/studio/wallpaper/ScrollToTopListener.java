package galaxy.studio.wallpaper;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
    final PopularWallpapersFragment fragment;

    ScrollToTopListener(PopularWallpapersFragment fragmentMain) {
        fragment = fragmentMain;
    }

    @Override
    public void onClick(View v) {
        // Scrolls back to the first item.
        fragment.gridView.smoothScrollToPosition(0);
    }
}
