// Stand-in for the support library's ViewPager: shows one page at a time, makes a page the first
// time it is shown, and moves to the next or previous page on a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final SparseArray<Object> pages = new SparseArray<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int currentItem;
    private float downX;
    private float downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setCurrentItem(int item) {
        // With no adapter set this throws, where the library's ViewPager just returns.
        show(Math.max(0, Math.min(item, adapter.getCount() - 1)));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void show(int position) {
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        if (pages.get(position) == null) {
            // Pages stay made because destroyItem is never called, while the library destroys
            // pages beyond the offscreen limit.
            pages.put(position, adapter.instantiateItem(this, position));
        }
        boolean changed = position != currentItem;
        currentItem = position;
        updateVisibility();
        if (changed) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                // Only onPageSelected is ever sent; the library also reports scrolling and
                // scroll-state changes.
                listener.onPageSelected(position);
            }
        }
    }

    private void updateVisibility() {
        Object current = pages.get(currentItem);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(current != null && adapter.isViewFromObject(child, current) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) {
            updateVisibility();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        return isSwipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && adapter != null && isSwipe(event)) {
            show(event.getX() < downX ? currentItem + 1 : currentItem - 1);
        }
        return true;
    }

    private boolean isSwipe(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(event.getY() - downY);
    }
}
