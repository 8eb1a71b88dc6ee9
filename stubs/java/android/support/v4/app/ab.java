// Stand-in for the support library's FragmentManager (shortened name), handing on to the platform one.
package android.support.v4.app;

import android.app.FragmentManager;

public class ab {
    final FragmentManager fragmentManager;

    public ab(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
