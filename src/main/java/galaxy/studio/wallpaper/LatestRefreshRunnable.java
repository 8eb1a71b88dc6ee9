/*
 * Runnable posted by LatestFragment that shows the refresh spinner and starts its first
 * loadWallpapers call.
 */
package galaxy.studio.wallpaper;

class LatestRefreshRunnable implements Runnable{
    final LatestFragment fragment;

    LatestRefreshRunnable(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadWallpapers();
    }
}
