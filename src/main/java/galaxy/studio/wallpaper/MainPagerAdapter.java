package galaxy.studio.wallpaper;

import android.support.v4.app.ax;

/**
 * Four tabs in fixed order: categories, latest, popular, favorites.
 */
public class MainPagerAdapter extends ax {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, android.support.v4.app.ab fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Each call builds a new fragment and stores it on the activity, so those fields point to the
     * most recently created one.
     */
    @Override
    public android.support.v4.app.n a(int position) {
        android.support.v4.app.n fragment = null;
        switch (position) {
            case 0:
                activity.categoryFragment = new CategoryFragment();
                fragment = activity.categoryFragment;
                break;
            case 1:
                activity.latestFragment = new LatestFragment();
                fragment = activity.latestFragment;
                break;
            case 2:
                activity.popularFragment = new PopularWallpapersFragment();
                fragment = activity.popularFragment;
                break;
            case 3:
                activity.favoriteFragment = new FavoriteFragment();
                fragment = activity.favoriteFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int b() {
        // Must match the cases above; any other position returns null.
        return 4;
    }

    @Override
    public CharSequence c(int position) {

        // Tabs have no titles.
        return null;
    }
}
