// Stand-in for the support library's FragmentPagerAdapter (shortened name): each page is a fragment,
// added into the pager through the platform fragment manager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class ax extends PagerAdapter {
    private final ab fragmentManager;

    public ax(ab fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment of the page at this position. */
    public abstract n a(int position);

    /** The page count. */
    public abstract int b();

    /** The page title. */
    public CharSequence c(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        n fragment = a(position);
        fragmentManager.fragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((n) object).getView() == view;
    }
}
