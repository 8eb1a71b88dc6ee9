// Stand-in for the design library's Snackbar: a bar with a message and an action button, shown at
// the bottom of the window's content frame; the action runs its listener and hides the bar. One
// bar shows at a time.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    private static Snackbar shown;

    private final View anchor;
    private final LinearLayout bar;
    private final Button action;

    private Snackbar(View view, CharSequence text) {
        anchor = view;
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(Color.DKGRAY);
        bar.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        TextView message = new TextView(view.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        action = new Button(view.getContext());
        action.setVisibility(View.GONE);
        bar.addView(action);
    }

    /**
     * The duration is ignored in this stub, so the bar stays until its action is tapped or another
     * bar replaces it; the library's Snackbar hides itself after a short or long duration unless
     * it is indefinite.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    public Snackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public View getView() {
        return bar;
    }

    public void show() {
        if (shown != null) {
            shown.dismiss();
        }
        View root = anchor.getRootView();
        ViewGroup content = root.findViewById(android.R.id.content);
        (content != null ? content : (ViewGroup) root).addView(bar);
        shown = this;
    }

    private void dismiss() {
        if (bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }
}
