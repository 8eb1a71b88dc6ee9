/*
 * Turns on the popular screen's refresh spinner and starts its wallpaper load, in whatever thread
 * runs it.
 */
package galaxy.studio.wallpaper;

class RefreshRunnable implements Runnable {
    final PopularWallpapersFragment fragment;

    RefreshRunnable(PopularWallpapersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadWallpapers();
    }
}
