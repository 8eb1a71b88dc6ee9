package galaxy.studio.wallpaper;

/**
 * Starts the first load after layout, with the spinner already showing.
 */
class RefreshRunnable implements Runnable {
    final PopularWallpapersFragment fragment;

    RefreshRunnable(PopularWallpapersFragment fragmentMain) {
        fragment = fragmentMain;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadWallpapers();
    }
}
