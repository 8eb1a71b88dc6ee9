// Stand-in for the support library's ViewPager.OnPageChangeListener (shortened name).
package android.support.v4.view;

public interface ao {

    /** The scroll state changed. */
    void a(int state);

    /** The pages scrolled. */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** A page was selected. */
    void b(int position);
}
