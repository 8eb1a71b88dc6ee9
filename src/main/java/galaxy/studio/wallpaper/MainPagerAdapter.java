/*
 * Supplies the four main pager tabs in order: categories, latest, popular and favorites. Each
 * getItem call builds a new fragment and also stores it on the matching MainActivity field, so the
 * activity holds the most recently created instance of each tab.
 */
package galaxy.studio.wallpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 3, and getCount keeps the pager from asking for
        // those.
        Fragment fragment = null;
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
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Every page reports a null title.
        return null;
    }
}
