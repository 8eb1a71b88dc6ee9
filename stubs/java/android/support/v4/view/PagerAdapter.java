// Stand-in for the support library's PagerAdapter: what a ViewPager asks of its pages.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /** Makes the page at this position inside the container; returns the object that stands for it. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Empty; the library's default throws.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
