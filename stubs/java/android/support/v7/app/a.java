// Stand-in for the support library's ActionBar, handing on to the platform ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title shown in the bar. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
