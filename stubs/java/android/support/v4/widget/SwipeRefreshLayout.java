// Stand-in for the support library's SwipeRefreshLayout: a downward pull on its content, while the
// content is at its top, shows the progress indicator and calls the refresh listener.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar progress;
    private OnRefreshListener listener;
    private float downX;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        progress.setVisibility(refreshing ? VISIBLE : GONE);
        progress.bringToFront();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        return isPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isPull(event) && listener != null) {
            // Nothing moves during the drag; the library's spinner follows the finger before
            // release.
            setRefreshing(true);
            listener.onRefresh();
        }
        return true;
    }

    private boolean isPull(MotionEvent event) {
        float dy = event.getY() - downY;
        // A pull just past the touch slop refreshes; the library needs a longer drag, past its
        // trigger distance.
        if (dy <= ViewConfiguration.get(getContext()).getScaledTouchSlop() || dy <= Math.abs(event.getX() - downX)) {
            return false;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }
}
