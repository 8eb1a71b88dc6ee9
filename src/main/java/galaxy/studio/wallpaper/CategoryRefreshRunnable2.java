package galaxy.studio.wallpaper;

/**
 * Deferred start of the first category load, posted from the view's creation.
 */
class CategoryRefreshRunnable2 implements Runnable {
    final CategoryFragment fragment;

    CategoryRefreshRunnable2(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadCategories();
    }
}
