/*
 * Runnable posted by CategoryFragment to start its first category load: it shows the refresh
 * spinner, then calls loadCategories.
 */
package galaxy.studio.wallpaper;

class CategoryFragmentRefreshRunnable implements Runnable {
    final CategoryFragment fragment;

    CategoryFragmentRefreshRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadCategories();
    }
}
