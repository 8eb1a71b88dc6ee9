/*
 * Turns on the category screen's refresh spinner and starts a wallpaper load, in whatever thread
 * runs it.
 */
package galaxy.studio.wallpaper;

class CategoryRefreshRunnable implements Runnable {
    final CategorieListActivity activity;

    CategoryRefreshRunnable(CategorieListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadWallpapers();
    }
}
